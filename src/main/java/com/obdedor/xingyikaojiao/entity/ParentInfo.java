/*
 * Serializable profile of id, name, tel, sex, nick_img and email. Every field has a setter, so
 * code can fill or edit the profile field by field. email is the only field without a getter, so
 * it is written here but cannot be read back through this class.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

public class ParentInfo implements Serializable {
    String id;
    String name;
    String tel;
    String sex;
    String nick_img;
    String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNick_img() {
        return nick_img;
    }

    public void setNick_img(String nick_img) {
        this.nick_img = nick_img;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
