/*
 * Serializable question row holding the prompt, an optional picture name, a type code, four option
 * strings, the answer and its analysis. It is keyed by a database id and a question qid. Equality
 * is by qid alone, so copies of the same question loaded under different ids match, for example in
 * List.contains or indexOf.
 */
package com.draveto.jiakao.datemodel;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ExamineQuestion implements Serializable {

    /**
     * Fixed at 1. Changing it would make previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1;
    public Long id;
    public Long qid;
    public Long cid;
    public String topic;
    public String pic_name;
    /**
     * Stored and returned as given; nothing in this class interprets its values.
     */
    public int q_type;
    public String option_a;
    public String option_b;
    public String option_c;
    public String option_d;
    /**
     * A single String rather than a reference to one option field, and this class does not check
     * it against option_a to option_d.
     */
    public String answer;
    public String analyse;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ExamineQuestion) {
            ExamineQuestion examineQuestion = (ExamineQuestion) obj;

            // Only qid is compared. Any argument that is not an ExamineQuestion falls back to
            // Object identity.
            return qid.equals(examineQuestion.qid);

        }
        return super.equals(obj);
    }

    public ExamineQuestion() {
    }

    /**
     * Takes a primitive long that is boxed into id. Every other field, qid included, stays null or
     * 0.
     */
    public ExamineQuestion(long id) {
        this.id = id;
    }

    /**
     * Sets every field in declaration order; nullable fields such as pic_name may be passed as
     * null.
     */
    public ExamineQuestion(Long id, Long qid, Long cid, String topic, String pic_name, int q_type, String option_a, String option_b, String option_c, String option_d, String answer, String analyse) {
        this.id = id;
        this.qid = qid;
        this.cid = cid;
        this.topic = topic;
        this.pic_name = pic_name;
        this.q_type = q_type;
        this.option_a = option_a;
        this.option_b = option_b;
        this.option_c = option_c;
        this.option_d = option_d;
        this.answer = answer;
        this.analyse = analyse;
    }

    public String getAnalyse() {
        return this.analyse;
    }

    public String getAnswer() {
        return this.answer;
    }

    public Long getCid() {
        return this.cid;
    }

    public Long getId() {
        return this.id;
    }

    public String getOption_a() {
        return this.option_a;
    }

    public String getOption_b() {
        return this.option_b;
    }

    public String getOption_c() {
        return this.option_c;
    }

    public String getOption_d() {
        return this.option_d;
    }

    public String getPic_name() {
        return this.pic_name;
    }

    public int getQ_type() {
        return this.q_type;
    }

    public Long getQid() {
        return this.qid;
    }

    public String getTopic() {
        return this.topic;
    }

    public void setAnalyse(String analyse) {
        this.analyse = analyse;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOption_a(String option_a) {
        this.option_a = option_a;
    }

    public void setOption_b(String option_b) {
        this.option_b = option_b;
    }

    public void setOption_c(String option_c) {
        this.option_c = option_c;
    }

    public void setOption_d(String option_d) {
        this.option_d = option_d;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    public void setQ_type(int q_type) {
        this.q_type = q_type;
    }

    public void setQid(Long qid) {
        this.qid = qid;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
