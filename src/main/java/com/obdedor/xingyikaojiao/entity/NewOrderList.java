/*
 * Carries one list entry as twenty-nine String fields, each with a getter and setter, plus a
 * toString. Many field names match GetBMIData's, but the two classes are unrelated types that
 * share no code, so one cannot stand in for the other. Every value is stored and returned as the
 * exact text given, and nothing is parsed, checked or derived. Fields have package access, so
 * same-package code can bypass the accessors.
 */
package com.obdedor.xingyikaojiao.entity;

public class NewOrderList {
    String id;
    String title;
    String c_exam_id;
    String c_student_id;
    String fenshu;
    String c_parent_id;
    String addtime;
    String endtime;
    String status;
    String statusz;
    String school;
    String teacher;
    /**
     * teachers_id is present, but this class has no teachers field, unlike GetBMIData.
     */
    String teachers_id;
    String school_id;
    String page;
    /**
     * time is independent of addtime and endtime. Nothing relates the three, and all are unparsed
     * text.
     */
    String time;
    /**
     * money is text, so totals or comparisons require parsing by the caller.
     */
    String money;
    String nick_img;
    String name;
    /**
     * heizi and heitype are separate strings. Setting one leaves the other as it was.
     */
    String heizi;
    String heitype;
    String c_student_exam_id;
    String c_expert_id;
    String payuser;
    /**
     * schoolname, school and sname are three independent fields. A caller must set each one it
     * relies on.
     */
    String schoolname;
    String zhuan;
    /**
     * integralcom is kept as text with no numeric check.
     */
    String integralcom;
    String sname;
    /**
     * type is declared last and printed last by toString, even though its accessors come first in
     * the class.
     */
    String type;

    /**
     * Fields print in declaration order, each quoted, with null shown as 'null'. An entry with
     * only id "3" and type "2" set prints NewOrderList{id='3', title='null', ..., type='2'}.
     */
    @Override
    public String toString() {
        return "NewOrderList{" +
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
                ", teachers_id='" + teachers_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", page='" + page + '\'' +
                ", time='" + time + '\'' +
                ", money='" + money + '\'' +
                ", nick_img='" + nick_img + '\'' +
                ", name='" + name + '\'' +
                ", heizi='" + heizi + '\'' +
                ", heitype='" + heitype + '\'' +
                ", c_student_exam_id='" + c_student_exam_id + '\'' +
                ", c_expert_id='" + c_expert_id + '\'' +
                ", payuser='" + payuser + '\'' +
                ", schoolname='" + schoolname + '\'' +
                ", zhuan='" + zhuan + '\'' +
                ", integralcom='" + integralcom + '\'' +
                ", sname='" + sname + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Returns whatever text was last set, or null if none was.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Stores the amount text as given. Values like "" or "abc" are accepted and will only fail
     * when a caller parses them.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getNick_img() {
        return nick_img;
    }

    public void setNick_img(String nick_img) {
        this.nick_img = nick_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeizi() {
        return heizi;
    }

    public void setHeizi(String heizi) {
        this.heizi = heizi;
    }

    public String getHeitype() {
        return heitype;
    }

    public void setHeitype(String heitype) {
        this.heitype = heitype;
    }

    public String getC_student_exam_id() {
        return c_student_exam_id;
    }

    public void setC_student_exam_id(String c_student_exam_id) {
        this.c_student_exam_id = c_student_exam_id;
    }

    public String getC_expert_id() {
        return c_expert_id;
    }

    public void setC_expert_id(String c_expert_id) {
        this.c_expert_id = c_expert_id;
    }

    public String getPayuser() {
        return payuser;
    }

    public void setPayuser(String payuser) {
        this.payuser = payuser;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getZhuan() {
        return zhuan;
    }

    public void setZhuan(String zhuan) {
        this.zhuan = zhuan;
    }

    public String getIntegralcom() {
        return integralcom;
    }

    public void setIntegralcom(String integralcom) {
        this.integralcom = integralcom;
    }

    public String getSname() {
        return sname;
    }

    /**
     * Last setter. Adding a field requires a matching accessor pair and a new entry in toString,
     * since nothing here is generated.
     */
    public void setSname(String sname) {
        this.sname = sname;
    }
}
