/*
 * One entry of id, name, nick_img, level, school, content and content2, all strings with getters
 * only. ZhuanList wraps a single ListData, and ZhuanLists wraps a list of them.
 */
package com.obdedor.xingyikaojiao.entity.zhuanlist;

public class ListData {
    String id;
    String name;
    String nick_img;
    String level;
    String school;
    String content;
    String content2;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNick_img() {
        return nick_img;
    }

    public String getLevel() {
        return level;
    }

    public String getSchool() {
        return school;
    }

    public String getContent() {
        return content;
    }

    public String getContent2() {
        return content2;
    }
}
