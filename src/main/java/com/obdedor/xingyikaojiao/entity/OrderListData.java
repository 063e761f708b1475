/*
 * Holds one row of an order list as a flat set of text fields: order and exam ids, student and
 * school details, pay and deduction values, and further fields kept under their own names. Every
 * field is a String with no initial value, so each reads as null until a setter or code in the
 * same package assigns it. The getters and setters read and write fields directly, with no checks
 * or conversion, and toString prints every field in declaration order for logging. It implements
 * Serializable, and since every field is a String the whole object can go through Java
 * serialization.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

/**
 * 订单列表数据
 */
public class OrderListData implements Serializable {
    /**
     * Fields have no access modifier, so classes in this package can read and write them directly
     * without the accessors; logic added to a setter would not cover those writes.
     */
    String id;//订单id
    String title;//考生考试标题
    String c_exam_id;//考试id   需要时可直接取
    String c_student_id;//考生id
    /**
     * fenshu through bmi are plain strings too; nothing here parses or range-checks them, so
     * callers get back whatever format was stored.
     */
    String fenshu;
    String c_parent_id;
    /**
     * addtime and endtime are stored independently as text; the class never compares them, so an
     * end before a start is accepted as is.
     */
    String addtime;
    String endtime;
    /**
     * status and statusz are separate values; setting one leaves the other untouched, so code that
     * needs both to agree must set both.
     */
    String status;
    String statusz;
    String school;
    String teacher;
    String teachers_id;
    String school_id;
    String page;
    String shengao;
    String tizhong;
    String age;
    String bichang;
    String jiankuan;
    String tuichang;
    String shenchang;
    String bmi;
    String createTime;//考生信息 创建时间
    String studentNickImg;//考生微信头像
    String studentName;//考生名称
    String payuser;//收费级别
    /**
     * Amounts such as this are text, not numbers, so arithmetic needs parsing first, and the
     * caller must handle an empty or null value.
     */
    String moneyon;//成本价
    String order_num;//订单号
    String integralcom;//抵扣积分
    String expertName;
    String heizi;//陪跑期 训练期
    String startzhi;//开始标志

    /**
     * Each field is printed as name='value' in declaration order; a null field prints as 'null',
     * the same as the text null, so logs cannot tell them apart. With only id set to 7, the output
     * starts OrderListData{id='7', title='null', c_exam_id='null', and continues through startzhi.
     */
    @Override
    public String toString() {
        return "OrderListData{" +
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
                ", shengao='" + shengao + '\'' +
                ", tizhong='" + tizhong + '\'' +
                ", age='" + age + '\'' +
                ", bichang='" + bichang + '\'' +
                ", jiankuan='" + jiankuan + '\'' +
                ", tuichang='" + tuichang + '\'' +
                ", shenchang='" + shenchang + '\'' +
                ", bmi='" + bmi + '\'' +
                ", createTime='" + createTime + '\'' +
                ", studentNickImg='" + studentNickImg + '\'' +
                ", studentName='" + studentName + '\'' +
                ", payuser='" + payuser + '\'' +
                ", moneyon='" + moneyon + '\'' +
                ", order_num='" + order_num + '\'' +
                ", integralcom='" + integralcom + '\'' +
                ", expertName='" + expertName + '\'' +
                ", heizi='" + heizi + '\'' +
                ", startzhi='" + startzhi + '\'' +
                '}';
    }

    /**
     * Accessors for the last field come first here; their place in the file has no effect. Like
     * every pair below, the getter returns the stored reference and the setter stores its argument
     * as given, null or empty included.
     */
    public String getStartzhi() {
        return startzhi;
    }

    public void setStartzhi(String startzhi) {
        this.startzhi = startzhi;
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

    public void setShenchang(String shenchang) {
        this.shenchang = shenchang;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStudentNickImg() {
        return studentNickImg;
    }

    public void setStudentNickImg(String studentNickImg) {
        this.studentNickImg = studentNickImg;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getPayuser() {
        return payuser;
    }

    public void setPayuser(String payuser) {
        this.payuser = payuser;
    }

    public String getMoneyon() {
        return moneyon;
    }

    public void setMoneyon(String moneyon) {
        this.moneyon = moneyon;
    }

    /**
     * order_num is separate from id; the class never derives one from the other, so both must be
     * filled when both are needed.
     */
    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * Returns the deduction text exactly as set; no conversion to a number happens here.
     */
    public String getIntegralcom() {
        return integralcom;
    }

    public void setIntegralcom(String integralcom) {
        this.integralcom = integralcom;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    /**
     * OrderListExpertData also has a heizi field; the two classes hold their values separately,
     * and nothing here copies between them.
     */
    public String getHeizi() {
        return heizi;
    }

    public void setHeizi(String heizi) {
        this.heizi = heizi;
    }
}
