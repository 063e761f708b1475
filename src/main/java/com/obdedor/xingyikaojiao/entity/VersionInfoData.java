/*
 * Holds the latest version strings held in six separate fields, one of them for the
 * offline-registered Android package. Fields start null, the accessors copy values straight in and
 * out, and toString prints all six in declaration order.
 */
package com.obdedor.xingyikaojiao.entity;

/**
 * 获取项目最新版本的version
 */
public class VersionInfoData {

    /**
     * The versions are kept as text, so comparing them requires parsing by the caller; an unset
     * field stays null.
     */
    String huawei;
    String xiaomi;
    String oppo;
    String vivo;
    String meizu;

    String xianxia;//线下注册的安卓包的版本

    /**
     * Unset fields appear as 'null' in the output.
     */
    @Override
    public String toString() {
        return "VersionInfoData{" +
                "huawei='" + huawei + '\'' +
                ", xiaomi='" + xiaomi + '\'' +
                ", oppo='" + oppo + '\'' +
                ", vivo='" + vivo + '\'' +
                ", meizu='" + meizu + '\'' +
                ", xianxia='" + xianxia + '\'' +
                '}';
    }

    public String getHuawei() {
        return huawei;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    public String getOppo() {
        return oppo;
    }

    public void setOppo(String oppo) {
        this.oppo = oppo;
    }

    public String getVivo() {
        return vivo;
    }

    public void setVivo(String vivo) {
        this.vivo = vivo;
    }

    public String getMeizu() {
        return meizu;
    }

    public void setMeizu(String meizu) {
        this.meizu = meizu;
    }

    public String getXianxia() {
        return xianxia;
    }

    public void setXianxia(String xianxia) {
        this.xianxia = xianxia;
    }
}
