/*
 * Plain holder that groups one ExamBriefListStudentData with four lists of strings and two single
 * strings. Nothing here ties the lists to each other or checks their sizes, so any pairing by
 * index is left to the code that fills them. Every field starts null, and because the fields have
 * no access modifier, same-package code can set them without the setters.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class ExamBriefListData {
    ExamBriefListStudentData student;
    List<String> mingzi;
    List<String> fenshuz;
    List<String> nums;
    List<String> ke;
    String zongfen;
    String zongshu;

    /**
     * toString prints each list through its own toString without quotes but wraps the two strings
     * in single quotes, so a null zongfen shows as zongfen='null' while a null list shows as plain
     * null.
     */
    @Override
    public String toString() {
        return "ExamBriefListData{" +
                "student=" + student +
                ", mingzi=" + mingzi +
                ", fenshuz=" + fenshuz +
                ", nums=" + nums +
                ", ke=" + ke +
                ", zongfen='" + zongfen + '\'' +
                ", zongshu='" + zongshu + '\'' +
                '}';
    }

    public ExamBriefListStudentData getStudent() {
        return student;
    }

    public void setStudent(ExamBriefListStudentData student) {
        this.student = student;
    }

    /**
     * Hands back the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<String> getMingzi() {
        return mingzi;
    }

    public void setMingzi(List<String> mingzi) {
        this.mingzi = mingzi;
    }

    public List<String> getFenshuz() {
        return fenshuz;
    }

    public void setFenshuz(List<String> fenshuz) {
        this.fenshuz = fenshuz;
    }

    public List<String> getNums() {
        return nums;
    }

    public void setNums(List<String> nums) {
        this.nums = nums;
    }

    public List<String> getKe() {
        return ke;
    }

    public void setKe(List<String> ke) {
        this.ke = ke;
    }

    public String getZongfen() {
        return zongfen;
    }

    public void setZongfen(String zongfen) {
        this.zongfen = zongfen;
    }

    public String getZongshu() {
        return zongshu;
    }

    public void setZongshu(String zongshu) {
        this.zongshu = zongshu;
    }
}
