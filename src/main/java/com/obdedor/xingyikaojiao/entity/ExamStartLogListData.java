/*
 * Flat record of one log entry held in ExamStartListData. Its fields, accessors and toString
 * layout match ExamDetailLogData name for name, but the two classes share no supertype, so one
 * cannot stand in for the other and converting means copying each field through its setter. All
 * values, ids and numbers alike, are text.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamStartLogListData {
    String id;
    String title;
    /**
     * c_student_exam_id, c_exam_id, c_exam_ti_id and c_student_id are unchecked strings; the class
     * accepts any of them being null or empty.
     */
    String c_student_exam_id;
    String c_exam_id;
    String c_exam_ti_id;
    String c_student_id;
    /**
     * addtime is text, so comparing two entries by it orders them correctly only when both use the
     * same fixed-width format.
     */
    String addtime;
    String courseware_url1;
    String courseware_url2;
    String courseware_url3;
    /**
     * img1 to img3 sit beside courseware_url1 to courseware_url3 as separate fields, with nothing
     * tying a given img to a given courseware_url.
     */
    String img1;
    String img2;
    String img3;
    String fenshu;
    /**
     * options is a single string kept whole; the class neither splits nor validates it.
     */
    String options;
    String content;
    String t_on;
    String type;

    /**
     * toString lists the fields in declaration order, each in single quotes, so an unset entry
     * prints eighteen 'null' values.
     */
    @Override
    public String toString() {
        return "ExamStartLogListData{" +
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

    /**
     * fenshu is stored and returned as given, so a value such as "8.5" stays text until a caller
     * parses it.
     */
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

    public String getT_on() {
        return t_on;
    }

    public void setT_on(String t_on) {
        this.t_on = t_on;
    }

    /**
     * type is the last field printed and accepts any string, with no check against a fixed set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
