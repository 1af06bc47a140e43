/*
 * Single accessor that returns a question's qid as a nullable Long.
 */
package com.draveto.jiakao.datemodel;

/**
 * 获取题目id，重写该方法，主要是与CollectQuestion和ErrQuestionRecord类通用。
 */
public interface QuestionGetQid {
    public Long getQid();
}
