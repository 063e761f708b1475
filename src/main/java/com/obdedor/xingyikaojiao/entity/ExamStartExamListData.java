/*
 * Flat holder for one exam entry in ExamStartListData, with every value kept as a String and no
 * nested lists. Its scalar fields match those of ExamDetailExamData, except that its first
 * courseware field is courseware_url1. It also lacks is_must_video, is_must_img, sex and the
 * option and img_tu lists. Moving data between the two therefore means mapping courseware_url1 to
 * courseware_url and leaving the extra fields null.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamStartExamListData {
    /**
     * A new instance has every field null; no constructor requires any of them.
     */
    String id;
    String c_exam_id;
    String c_exam_chapter_id;
    String title;
    /**
     * order is a String, so sorting entries by it is lexicographic: "10" comes before "9" unless
     * the values are parsed to numbers first.
     */
    String order;
    /**
     * courseware_url1, courseware_url2 and courseware_url3 are distinct numbered fields; nothing
     * checks that a later one is set only when an earlier one is.
     */
    String courseware_url1;
    String courseware_url2;
    String courseware_url3;
    String fengmian;
    String fengmian2;
    String fengmian3;
    String audiourl;
    String content;
    /**
     * option1 to option5 are the only option slots here, since this class has no option list.
     */
    String option1;
    String option2;
    String option3;
    String option4;
    String option5;
    /**
     * fenshu is text, so a blank or non-numeric value passes through unchanged until a caller
     * parses it.
     */
    String fenshu;
    /**
     * type accepts any string; no allowed values are checked.
     */
    String type;
    String courseware_date;
    String courseware_date2;
    String courseware_date3;
    String title2;

    /**
     * toString labels courseware_url1 as courseware_url, so its text reads the same as
     * ExamDetailExamData's for that field. A search of printed text for courseware_url1 will not
     * find this value.
     */
    @Override
    public String toString() {
        return "ExamStartExamListData{" +
                "id='" + id + '\'' +
                ", c_exam_id='" + c_exam_id + '\'' +
                ", c_exam_chapter_id='" + c_exam_chapter_id + '\'' +
                ", title='" + title + '\'' +
                ", order='" + order + '\'' +
                ", courseware_url='" + courseware_url1 + '\'' +
                ", courseware_url2='" + courseware_url2 + '\'' +
                ", courseware_url3='" + courseware_url3 + '\'' +
                ", fengmian='" + fengmian + '\'' +
                ", fengmian2='" + fengmian2 + '\'' +
                ", fengmian3='" + fengmian3 + '\'' +
                ", audiourl='" + audiourl + '\'' +
                ", content='" + content + '\'' +
                ", option1='" + option1 + '\'' +
                ", option2='" + option2 + '\'' +
                ", option3='" + option3 + '\'' +
                ", option4='" + option4 + '\'' +
                ", option5='" + option5 + '\'' +
                ", fenshu='" + fenshu + '\'' +
                ", type='" + type + '\'' +
                ", courseware_date='" + courseware_date + '\'' +
                ", courseware_date2='" + courseware_date2 + '\'' +
                ", courseware_date3='" + courseware_date3 + '\'' +
                ", title2='" + title2 + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getC_exam_id() {
        return c_exam_id;
    }

    public void setC_exam_id(String c_exam_id) {
        this.c_exam_id = c_exam_id;
    }

    public String getC_exam_chapter_id() {
        return c_exam_chapter_id;
    }

    public void setC_exam_chapter_id(String c_exam_chapter_id) {
        this.c_exam_chapter_id = c_exam_chapter_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * The accessors keep the field name courseware_url1, even though toString prints the value
     * under courseware_url.
     */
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

    public String getFengmian() {
        return fengmian;
    }

    public void setFengmian(String fengmian) {
        this.fengmian = fengmian;
    }

    public String getFengmian2() {
        return fengmian2;
    }

    public void setFengmian2(String fengmian2) {
        this.fengmian2 = fengmian2;
    }

    public String getFengmian3() {
        return fengmian3;
    }

    public void setFengmian3(String fengmian3) {
        this.fengmian3 = fengmian3;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getOption5() {
        return option5;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public String getFenshu() {
        return fenshu;
    }

    public void setFenshu(String fenshu) {
        this.fenshu = fenshu;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCourseware_date() {
        return courseware_date;
    }

    public void setCourseware_date(String courseware_date) {
        this.courseware_date = courseware_date;
    }

    public String getCourseware_date2() {
        return courseware_date2;
    }

    public void setCourseware_date2(String courseware_date2) {
        this.courseware_date2 = courseware_date2;
    }

    public String getCourseware_date3() {
        return courseware_date3;
    }

    public void setCourseware_date3(String courseware_date3) {
        this.courseware_date3 = courseware_date3;
    }

    /**
     * title2 is independent of title; setting one leaves the other untouched.
     */
    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}
