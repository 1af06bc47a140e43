/*
 * Plain record of a wrongly answered question: database id, question qid, category or chapter cid
 * and err_time, all nullable Long.
 */
package com.draveto.jiakao.datemodel;

/**
 * Shares QuestionGetQid with CollectQuestion, so both record types expose their qid through the
 * same getQid call.
 */
public class ErrQuestionRecord implements QuestionGetQid {

    public Long id; // 数据库id
    public Long qid; // 题目唯一id
    public Long cid; // 章节or种类id
    /**
     * Nullable; written only by the constructor and setErr_time.
     */
    public Long err_time;

    public ErrQuestionRecord(Long id, Long qid, Long cid, Long err_time) {
        this.id = id;
        this.qid = qid;
        this.cid = cid;
        this.err_time = err_time;
    }

    public Long getCid() {
        return this.cid;
    }

    public Long getErr_time() {
        return this.err_time;
    }

    public Long getId() {
        return this.id;
    }

    @Override
    public Long getQid() {
        return this.qid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setErr_time(Long err_time) {
        this.err_time = err_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setQid(Long qid) {
        this.qid = qid;
    }

    public ErrQuestionRecord() {
    }
}
