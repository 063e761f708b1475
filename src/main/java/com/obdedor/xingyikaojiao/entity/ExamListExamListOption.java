/*
 * Holds one entry of the option list on ExamDetailExamData: an id, a c_exam_ti_id, plus content,
 * score, create time, courseware and imgtype strings, and a list of ImgTuList entries. All scalar
 * values are text, and instances start with every field null.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class ExamListExamListOption {
    String id;
    String c_exam_ti_id;
    String c_exam_option_content;
    /**
     * The score is a String, so adding two scores with + concatenates them: "2" + "3" gives "23".
     * Integer.parseInt is needed first, and it throws NumberFormatException on empty or
     * non-numeric text.
     */
    String c_exam_option_score;
    String c_exam_option_createtime;
    String c_exam_option_courseware;
    String imgtype;
    List<ImgTuList> img_tu;

    /**
     * toString prints img_tu last through its elements' own toString, and a null list appears as
     * img_tu=null.
     */
    @Override
    public String toString() {
        return "ExamListExamListOption{" +
                "id='" + id + '\'' +
                ", c_exam_ti_id='" + c_exam_ti_id + '\'' +
                ", c_exam_option_content='" + c_exam_option_content + '\'' +
                ", c_exam_option_score='" + c_exam_option_score + '\'' +
                ", c_exam_option_createtime='" + c_exam_option_createtime + '\'' +
                ", c_exam_option_courseware='" + c_exam_option_courseware + '\'' +
                ", imgtype='" + imgtype + '\'' +
                ", img_tu=" + img_tu +
                '}';
    }

    /**
     * These img_tu accessors come first in the class but behave like the rest: the stored list is
     * shared, not copied.
     */
    public List<ImgTuList> getImg_tu() {
        return img_tu;
    }

    public void setImg_tu(List<ImgTuList> img_tu) {
        this.img_tu = img_tu;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getC_exam_ti_id() {
        return c_exam_ti_id;
    }

    public void setC_exam_ti_id(String c_exam_ti_id) {
        this.c_exam_ti_id = c_exam_ti_id;
    }

    public String getC_exam_option_content() {
        return c_exam_option_content;
    }

    public void setC_exam_option_content(String c_exam_option_content) {
        this.c_exam_option_content = c_exam_option_content;
    }

    public String getC_exam_option_score() {
        return c_exam_option_score;
    }

    public void setC_exam_option_score(String c_exam_option_score) {
        this.c_exam_option_score = c_exam_option_score;
    }

    public String getC_exam_option_createtime() {
        return c_exam_option_createtime;
    }

    public void setC_exam_option_createtime(String c_exam_option_createtime) {
        this.c_exam_option_createtime = c_exam_option_createtime;
    }

    public String getC_exam_option_courseware() {
        return c_exam_option_courseware;
    }

    public void setC_exam_option_courseware(String c_exam_option_courseware) {
        this.c_exam_option_courseware = c_exam_option_courseware;
    }

    public String getImgtype() {
        return imgtype;
    }

    public void setImgtype(String imgtype) {
        this.imgtype = imgtype;
    }


}
