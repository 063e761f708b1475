/*
 * Flat holder for one exam entry in which every scalar value, ids included, is a String, with two
 * lists attaching nested ExamListExamListOption and ImgTuList entries. It carries five separate
 * optionN strings beside the option list, and nothing in the class fills one from the other or
 * keeps them in step. Its scalar fields are the same as those of ExamStartExamListData, except
 * that its first courseware field is courseware_url rather than courseware_url1. It also adds
 * is_must_video, is_must_img, sex, option and img_tu.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class ExamDetailExamData {
    /**
     * Ids are stored as text, so comparing two entries by id needs equals rather than ==, and "07"
     * and "7" count as different values.
     */
    String id;
    String c_exam_id;
    String c_exam_chapter_id;
    String title;
    String order;
    /**
     * courseware_url, courseware_url2 and courseware_url3 form a numbered group, as do the
     * fengmian and courseware_date fields below; nothing here checks that any of them are filled
     * together.
     */
    String courseware_url;
    String courseware_url2;
    String courseware_url3;
    String fengmian;
    String fengmian2;
    String fengmian3;
    String audiourl;
    String content;
    /**
     * option1 to option5 are independent strings with no check on which are set, and they are kept
     * apart from the option list below.
     */
    String option1;
    String option2;
    String option3;
    String option4;
    String option5;
    String fenshu;
    /**
     * Any string is accepted for type; no set of allowed values is checked here.
     */
    String type;
    String courseware_date;
    String courseware_date2;
    String courseware_date3;
    /**
     * is_must_video and is_must_img are text, not booleans, so any flag test must compare the
     * string value itself.
     */
    String is_must_video;
    String is_must_img;
    String sex;
    String title2;
    /**
     * Both lists start null, so callers that iterate option or img_tu need a null check first.
     */
    List<ExamListExamListOption> option;
    List<ImgTuList> img_tu;

    /**
     * toString quotes every scalar value, so a null one prints as 'null'. It prints the two lists
     * unquoted through their elements' toString methods, so each ExamListExamListOption nests its
     * own braces inside this text.
     */
    @Override
    public String toString() {
        return "ExamDetailExamData{" +
                "id='" + id + '\'' +
                ", c_exam_id='" + c_exam_id + '\'' +
                ", c_exam_chapter_id='" + c_exam_chapter_id + '\'' +
                ", title='" + title + '\'' +
                ", order='" + order + '\'' +
                ", courseware_url='" + courseware_url + '\'' +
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
                ", is_must_video='" + is_must_video + '\'' +
                ", is_must_img='" + is_must_img + '\'' +
                ", sex='" + sex + '\'' +
                ", title2='" + title2 + '\'' +
                ", option=" + option +
                ", img_tu=" + img_tu +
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

    public String getCourseware_url() {
        return courseware_url;
    }

    public void setCourseware_url(String courseware_url) {
        this.courseware_url = courseware_url;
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

    public String getIs_must_video() {
        return is_must_video;
    }

    public void setIs_must_video(String is_must_video) {
        this.is_must_video = is_must_video;
    }

    public String getIs_must_img() {
        return is_must_img;
    }

    public void setIs_must_img(String is_must_img) {
        this.is_must_img = is_must_img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through it changes
     * this entry.
     */
    public List<ExamListExamListOption> getOption() {
        return option;
    }

    public void setOption(List<ExamListExamListOption> option) {
        this.option = option;
    }

    public List<ImgTuList> getImg_tu() {
        return img_tu;
    }

    /**
     * Stores the given reference as is; null and empty lists are both accepted, and toString then
     * prints img_tu=null or img_tu=[].
     */
    public void setImg_tu(List<ImgTuList> img_tu) {
        this.img_tu = img_tu;
    }
}
