/*
 * Flat record of one log entry held in ExamDetailData, with four c_-prefixed id strings alongside
 * title, time, media, score and content text. Every value, addtime and fenshu included, is text,
 * so ordering or summing needs parsing by the caller. Its fields and toString layout match
 * ExamStartLogListData name for name, but the two classes share no type, so copying between them
 * means calling each setter.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamDetailLogData {
    String id;
    String title;
    /**
     * The c_ id fields are plain strings; nothing checks that they are non-null or that they match
     * any other record.
     */
    String c_student_exam_id;
    String c_exam_id;
    String c_exam_ti_id;
    String c_student_id;
    /**
     * addtime is kept as text, so sorting entries by it compares characters: "9" sorts after "10"
     * unless the values have equal width.
     */
    String addtime;
    /**
     * courseware_url1 to courseware_url3 and img1 to img3 are fixed numbered fields, so a fourth
     * value would need a new field, toString entry and accessors.
     */
    String courseware_url1;
    String courseware_url2;
    String courseware_url3;
    String img1;
    String img2;
    String img3;
    String fenshu;
    /**
     * options holds whatever single string it is given; unlike the option list on
     * ExamDetailExamData, it is not a collection, and any splitting is left to callers.
     */
    String options;
    String content;
    String t_on;
    String type;

    /**
     * toString quotes every field, so an empty fenshu prints as fenshu='' and a null one prints as
     * fenshu='null'.
     */
    @Override
    public String toString() {
        return "ExamDetailLogData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", c_student_exam_id='" + c_student_exam_id + '\'' +
                ", c_exam_id='" + c_exam_id + '\'' +
                ", c_exam_ti_id='" + c_exam_ti_id + '\'' +
                ", c_student_id='" + c_student_id + '\'' +
                ", addtime='" + addtime + '\'' +
                ", courseware_url1='" + courseware_url1 + '\'' +
                ", courseware_url2='" + courseware_url2 + '\'' +
                ", courseware_url3='" + courseware_url3 + '\'' +
                ", img1='" + img1 + '\'' +
                ", img2='" + img2 + '\'' +
                ", img3='" + img3 + '\'' +
                ", fenshu='" + fenshu + '\'' +
                ", options='" + options + '\'' +
                ", content='" + content + '\'' +
                ", t_on='" + t_on + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getC_student_exam_id() {
        return c_student_exam_id;
    }

    public void setC_student_exam_id(String c_student_exam_id) {
        this.c_student_exam_id = c_student_exam_id;
    }

    public String getC_exam_id() {
        return c_exam_id;
    }

    public void setC_exam_id(String c_exam_id) {
        this.c_exam_id = c_exam_id;
    }

    public String getC_exam_ti_id() {
        return c_exam_ti_id;
    }

    public void setC_exam_ti_id(String c_exam_ti_id) {
        this.c_exam_ti_id = c_exam_ti_id;
    }

    public String getC_student_id() {
        return c_student_id;
    }

    public void setC_student_id(String c_student_id) {
        this.c_student_id = c_student_id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCourseware_url1() {
        return courseware_url1;
    }

    public void setCourseware_url1(String courseware_url1) {
        this.courseware_url1 = courseware_url1;
    }

    public String getCourseware_url2() {
        return courseware_url2;
    }

    public void setCourseware_url2(String courseware_url2) {
        this.courseware_url2 = courseware_url2;
    }

    public String getCourseware_url3() {
        return courseware_url3;
    }

    public void setCourseware_url3(String courseware_url3) {
        this.courseware_url3 = courseware_url3;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getFenshu() {
        return fenshu;
    }

    public void setFenshu(String fenshu) {
        this.fenshu = fenshu;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * t_on is passed through unchanged; the getter and setter do no conversion.
     */
    public String getT_on() {
        return t_on;
    }

    public void setT_on(String t_on) {
        this.t_on = t_on;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
