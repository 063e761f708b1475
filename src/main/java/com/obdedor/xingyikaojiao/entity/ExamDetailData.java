/*
 * Wraps a page string with a list of ExamDetailLogData and a list of ExamDetailExamData, and keeps
 * no link between the entries of the two lists.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class ExamDetailData {
    String page;
    List<ExamDetailLogData> log;
    List<ExamDetailExamData> exam;

    /**
     * toString writes log and exam first and page last, unlike the declaration order, so a page of
     * "2" ends the text as page='2'}.
     */
    @Override
    public String toString() {
        return "ExamDetailData{" +
                "log=" + log +
                ", exam=" + exam +
                ", page='" + page + '\'' +
                '}';
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<ExamDetailLogData> getLog() {
        return log;
    }

    public void setLog(List<ExamDetailLogData> log) {
        this.log = log;
    }

    public List<ExamDetailExamData> getExam() {
        return exam;
    }

    public void setExam(List<ExamDetailExamData> exam) {
        this.exam = exam;
    }
}
