/*
 * Bundles the parts of a login session into one Serializable object. It holds an account object,
 * nested student, report, order, parent, school and count objects, lists of picture bytes, file
 * path strings, weather strings and a refresh flag. It only stores references: each setter keeps
 * the exact object, list or array passed in, and each getter returns that same reference. Changing
 * a returned array or list therefore changes what this object holds.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 登录数据
 */
public class LoginInfo implements Serializable {

    //登录参数
    AccountLogin accountLogin;
    /**
     * A primitive boolean, so it starts false and can never be null. Its accessor is
     * isNeedRefresh, not a get-prefixed name.
     */
    boolean needRefresh; //是否需要刷新数据
    /**
     * The C-style bracket placement declares the same type as byte[] titlePic.
     */
    byte titlePic[];
    //id  学生
    StudentGetFull students;
    /**
     * A list of raw byte arrays. This class does not keep it the same length as the student data
     * or in the same order, so callers must keep that alignment themselves.
     */
    List<byte[]> studentsPic; //根据学生id 获取头像
    //考试报告
    TestReport testReport;
    List<byte[]> testReportPic;
    //订单列表
    OrderLIst orderLIst;
    List<byte[]> orderListPic;
    //家长
    ParentInfo parentInfo;
    //文件地址
    String titlePicPath;
    /**
     * temPicPath and titlePicPath are independent strings. Setting one does not touch the other.
     */
    String temPicPath;
    //    统计数据
    ItemCount itemCount;
    //天气数据
    String weatherTempure;//温度
    /**
     * Weather values are free text. No unit or format is enforced for the temperature.
     */
    String weatherType;//天气类型
    String location; //位置

    /**
     * The field getStudents has the same name as the accessor for students. It is read through
     * getGetStudents(), not getStudents().
     */
    SchoolList schoolList;
    StudentGetFull getStudents;

    /**
     * Arrays.toString prints titlePic by value: bytes {1, -2} give [1, -2], and null gives null.
     * The List<byte[]> fields print each array in its default type-and-hash form, such as [B@...,
     * so their contents never appear. Nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "LoginInfo{" +
                "accountLogin=" + accountLogin +
                ", needRefresh=" + needRefresh +
                ", titlePic=" + Arrays.toString(titlePic) +
                ", students=" + students +
                ", studentsPic=" + studentsPic +
                ", testReport=" + testReport +
                ", testReportPic=" + testReportPic +
                ", orderLIst=" + orderLIst +
                ", orderListPic=" + orderListPic +
                ", parentInfo=" + parentInfo +
                ", titlePicPath='" + titlePicPath + '\'' +
                ", temPicPath='" + temPicPath + '\'' +
                ", itemCount=" + itemCount +
                ", weatherTempure='" + weatherTempure + '\'' +
                ", weatherType='" + weatherType + '\'' +
                ", location='" + location + '\'' +
                ", schoolList=" + schoolList +
                ", getStudents=" + getStudents +
                '}';
    }

    public AccountLogin getAccountLogin() {
        return accountLogin;
    }

    public void setAccountLogin(AccountLogin accountLogin) {
        this.accountLogin = accountLogin;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public byte[] getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(byte[] titlePic) {
        this.titlePic = titlePic;
    }

    /**
     * Returns the students field, not the field named getStudents.
     */
    public StudentGetFull getStudents() {
        return students;
    }

    public void setStudents(StudentGetFull students) {
        this.students = students;
    }

    /**
     * Returns the live list, so adding to it changes this object's state.
     */
    public List<byte[]> getStudentsPic() {
        return studentsPic;
    }

    public void setStudentsPic(List<byte[]> studentsPic) {
        this.studentsPic = studentsPic;
    }

    public TestReport getTestReport() {
        return testReport;
    }

    public void setTestReport(TestReport testReport) {
        this.testReport = testReport;
    }

    public List<byte[]> getTestReportPic() {
        return testReportPic;
    }

    public void setTestReportPic(List<byte[]> testReportPic) {
        this.testReportPic = testReportPic;
    }

    public OrderLIst getOrderLIst() {
        return orderLIst;
    }

    public void setOrderLIst(OrderLIst orderLIst) {
        this.orderLIst = orderLIst;
    }

    public List<byte[]> getOrderListPic() {
        return orderListPic;
    }

    public void setOrderListPic(List<byte[]> orderListPic) {
        this.orderListPic = orderListPic;
    }

    public ParentInfo getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ParentInfo parentInfo) {
        this.parentInfo = parentInfo;
    }

    public String getTitlePicPath() {
        return titlePicPath;
    }

    public void setTitlePicPath(String titlePicPath) {
        this.titlePicPath = titlePicPath;
    }

    public String getTemPicPath() {
        return temPicPath;
    }

    public void setTemPicPath(String temPicPath) {
        this.temPicPath = temPicPath;
    }

    public ItemCount getItemCount() {
        return itemCount;
    }

    public void setItemCount(ItemCount itemCount) {
        this.itemCount = itemCount;
    }

    public String getWeatherTempure() {
        return weatherTempure;
    }

    public void setWeatherTempure(String weatherTempure) {
        this.weatherTempure = weatherTempure;
    }

    public String getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(String weatherType) {
        this.weatherType = weatherType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public SchoolList getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(SchoolList schoolList) {
        this.schoolList = schoolList;
    }

    /**
     * Returns the getStudents field. It is distinct from the students field returned by
     * getStudents().
     */
    public StudentGetFull getGetStudents() {
        return getStudents;
    }

    /**
     * Last setter. It stores the reference as given, so the same object may be assigned here and
     * to students without being copied.
     */
    public void setGetStudents(StudentGetFull getStudents) {
        this.getStudents = getStudents;
    }
}
