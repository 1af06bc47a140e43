/*
 * Serializable summary of one exam attempt: the score, the number of wrong answers, the time spent
 * and when the exam was taken.
 */
package com.draveto.jiakao.datemodel;

import java.io.Serializable;

public class ExamRecord implements Serializable {
    /**
     * Fixed at 1. Changing it makes previously serialized ExamRecord data fail to deserialize.
     */
    public static final long serialVersionUID = 1;

    public Long id; // 数据库id
    public int score;  //成绩
    public int err_count; // 错误题目数量
    public long spend_time; // 考试花费的时间
    /**
     * spend_time and exam_time are long primitives, so unlike id they default to 0 rather than
     * null when the no-argument constructor is used.
     */
    public long exam_time; // 考试时间

    /**
     * Leaves id null; the five-argument constructor below is the one that sets the database id.
     */
    public ExamRecord(int score, int err_count, long spend_time, long exam_time) {
        this.score = score;
        this.err_count = err_count;
        this.spend_time = spend_time;
        this.exam_time = exam_time;
    }

    public int getErr_count() {
        return this.err_count;
    }

    public long getExam_time() {
        return this.exam_time;
    }

    public Long getId() {
        return this.id;
    }

    public int getScore() {
        return this.score;
    }

    public long getSpend_time() {
        return this.spend_time;
    }

    public void setErr_count(int err_count) {
        this.err_count = err_count;
    }

    public void setExam_time(long exam_time) {
        this.exam_time = exam_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSpend_time(long spend_time) {
        this.spend_time = spend_time;
    }

    @Override
    public String toString() {
        return "ExamRecord{" +
                "score=" + this.score +
                ", err_count=" + this.err_count +
                ", spend_time=" + this.spend_time +
                ", exam_time=" + this.exam_time +
                '}';
    }

    public ExamRecord(Long id, int score, int err_count, long spend_time, long exam_time) {
        this.id = id;
        this.score = score;
        this.err_count = err_count;
        this.spend_time = spend_time;
        this.exam_time = exam_time;
    }

    public ExamRecord() {
    }
}
