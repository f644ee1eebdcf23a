package com.belvalix.answer.home.answer.entity;

/**
 * One option row of the answer list: a wrong answer's fields and whether the option is wrong.
 */
public class AnswerModule extends QuestionEntity.SubjectInfoBean.ErrorAnswerBean {

    private int wrong_status; //是否错误答案 0：正确 1：错误

    public void setWrong_status(int wrong_status) {
        this.wrong_status = wrong_status;
    }
}
