/*
 * Plain record of a collected question: database id, question qid, category or chapter cid and
 * collect_time, all nullable Long.
 */
package com.draveto.jiakao.datemodel;

/**
 * Implements QuestionGetQid, so it can be passed anywhere only the qid is needed, alongside
 * ErrQuestionRecord.
 */
public class CollectQuestion implements QuestionGetQid{
    public Long id; // 数据库id
    public Long qid; // 题目唯一id
    public Long cid; // 章节or种类id
    /**
     * Nullable Long with no unit stated here. It is set only through the constructor or
     * setCollect_time.
     */
    public Long collect_time;

    public CollectQuestion(Long id, Long qid, Long cid, Long collect_time) {
        this.id = id;
        this.qid = qid;
        this.cid = cid;
        this.collect_time = collect_time;
    }

    public Long getCid() {
        return this.cid;
    }

    public Long getCollect_time() {
        return this.collect_time;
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

    public void setCollect_time(Long collect_time) {
        this.collect_time = collect_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setQid(Long qid) {
        this.qid = qid;
    }

    public CollectQuestion() {
    }
}
