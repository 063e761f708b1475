/*
 * Wraps a page string with a list of ExamStartLogListData and a list of ExamStartExamListData. It
 * has the same shape as ExamDetailData but uses the start-side element types.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class ExamStartListData {
    String page;
    List<ExamStartLogListData> log;
    List<ExamStartExamListData> exam;

    /**
     * toString prints page last, after both lists, so a fresh instance reads
     * ExamStartListData{log=null, exam=null, page='null'}.
     */
    @Override
    public String toString() {
        return "ExamStartListData{" +
                "log=" + log +
                ", exam=" + exam +
                ", page='" + page + '\'' +
                '}';
    }

    public List<ExamStartLogListData> getLog() {
        return log;
    }

    public void setLog(List<ExamStartLogListData> log) {
        this.log = log;
    }

    public List<ExamStartExamListData> getExam() {
        return exam;
    }

    public void setExam(List<ExamStartExamListData> exam) {
        this.exam = exam;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
