/*
 * One exam entry: id, title, num, fen, level, money and c_exam_type_id. All of them are kept as
 * strings, so counts and prices arrive unparsed, and any arithmetic on them needs a conversion
 * first. There are getters only.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamListData {
    String id;
    String title;
    String num;
    String fen;
    String level;
    String money;
    String c_exam_type_id;

    /**
     * Prints all seven fields in declaration order, each in quotes.
     */
    @Override
    public String toString() {
        return "ExamListData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", num='" + num + '\'' +
                ", fen='" + fen + '\'' +
                ", level='" + level + '\'' +
                ", money='" + money + '\'' +
                ", c_exam_type_id='" + c_exam_type_id + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getFen() {
        return fen;
    }

    public String getLevel() {
        return level;
    }

    public String getMoney() {
        return money;
    }

    public String getC_exam_type_id() {
        return c_exam_type_id;
    }
}
