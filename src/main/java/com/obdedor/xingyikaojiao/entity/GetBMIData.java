/*
 * Carries one record of twenty-three String fields, with a getter/setter pair for each and a
 * toString listing every field in declaration order. No value is calculated here: shengao,
 * tizhong, age and the four fields after them are stored and returned as the exact strings given.
 * Any arithmetic on them must happen in the caller after parsing. Fields have package access, so
 * same-package code can bypass the accessors.
 */
package com.obdedor.xingyikaojiao.entity;

public class GetBMIData {
    String id;
    String title;
    String c_exam_id;
    String c_student_id;
    String fenshu;
    String c_parent_id;
    String addtime;
    String endtime;
    String status;
    /**
     * status and statusz are independent fields. Setting one never changes the other, and nothing
     * here keeps them consistent.
     */
    String statusz;
    String school;
    /**
     * teacher and teachers are two distinct fields with separate accessors, so callers must use
     * the exact name they mean.
     */
    String teacher;
    String teachers;
    String teachers_id;
    String school_id;
    /**
     * page is a String like the rest, so a page number has to be formatted as text by whoever sets
     * it.
     */
    String page;
    /**
     * shengao, tizhong and age are held as text. A caller doing math with them must parse first,
     * and a blank or non-numeric value will only fail at that parse, outside this class.
     */
    String shengao;
    String tizhong;
    String age;

    /**
     * This group of four is set apart only by layout. These fields behave like every other field
     * and are printed last by toString.
     */
    String bichang;
    String jiankuan;
    String tuichang;
    String shenchang;


    /**
     * Output follows declaration order and quotes each value. With only id "7" set, it starts
     * GetBMIData{id='7', title='null', ...} and ends with shenchang='null'}.
     */
    @Override
    public String toString() {
        return "GetBMIData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", c_exam_id='" + c_exam_id + '\'' +
                ", c_student_id='" + c_student_id + '\'' +
                ", fenshu='" + fenshu + '\'' +
                ", c_parent_id='" + c_parent_id + '\'' +
                ", addtime='" + addtime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", status='" + status + '\'' +
                ", statusz='" + statusz + '\'' +
                ", school='" + school + '\'' +
                ", teacher='" + teacher + '\'' +
                ", teachers='" + teachers + '\'' +
                ", teachers_id='" + teachers_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", page='" + page + '\'' +
                ", shengao='" + shengao + '\'' +
                ", tizhong='" + tizhong + '\'' +
                ", age='" + age + '\'' +
                ", bichang='" + bichang + '\'' +
                ", jiankuan='" + jiankuan + '\'' +
                ", tuichang='" + tuichang + '\'' +
                ", shenchang='" + shenchang + '\'' +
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

    public String getC_exam_id() {
        return c_exam_id;
    }

    public void setC_exam_id(String c_exam_id) {
        this.c_exam_id = c_exam_id;
    }

    public String getC_student_id() {
        return c_student_id;
    }

    public void setC_student_id(String c_student_id) {
        this.c_student_id = c_student_id;
    }

    public String getFenshu() {
        return fenshu;
    }

    public void setFenshu(String fenshu) {
        this.fenshu = fenshu;
    }

    public String getC_parent_id() {
        return c_parent_id;
    }

    public void setC_parent_id(String c_parent_id) {
        this.c_parent_id = c_parent_id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusz() {
        return statusz;
    }

    public void setStatusz(String statusz) {
        this.statusz = statusz;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeachers() {
        return teachers;
    }

    public void setTeachers(String teachers) {
        this.teachers = teachers;
    }

    public String getTeachers_id() {
        return teachers_id;
    }

    public void setTeachers_id(String teachers_id) {
        this.teachers_id = teachers_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Returns the stored reference unchanged, or null if the setter was never called.
     */
    public String getShengao() {
        return shengao;
    }

    public void setShengao(String shengao) {
        this.shengao = shengao;
    }

    public String getTizhong() {
        return tizhong;
    }

    public void setTizhong(String tizhong) {
        this.tizhong = tizhong;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBichang() {
        return bichang;
    }

    public void setBichang(String bichang) {
        this.bichang = bichang;
    }

    public String getJiankuan() {
        return jiankuan;
    }

    public void setJiankuan(String jiankuan) {
        this.jiankuan = jiankuan;
    }

    public String getTuichang() {
        return tuichang;
    }

    public void setTuichang(String tuichang) {
        this.tuichang = tuichang;
    }

    public String getShenchang() {
        return shenchang;
    }

    /**
     * Last setter. Like the others, it accepts any string including null, with no conversion.
     */
    public void setShenchang(String shenchang) {
        this.shenchang = shenchang;
    }
}
