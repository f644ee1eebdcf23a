package com.belvalix.answer.home.answer.entity;

import java.io.Serializable;

/**
 * One option row of the answer list.
 */
public class AnswerModule implements Serializable {

    private String answer_id;
    private String answer_name;
    private int wrong_status; //是否错误答案 0：正确 1：错误
    private int wrong_mask; //答案是否需要遮罩层，0 不需要，1 需要

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getAnswer_name() {
        return answer_name;
    }

    public void setAnswer_name(String answer_name) {
        this.answer_name = answer_name;
    }

    public int getWrong_status() {
        return wrong_status;
    }

    public void setWrong_status(int wrong_status) {
        this.wrong_status = wrong_status;
    }

    public int getWrong_mask() {
        return wrong_mask;
    }

    public void setWrong_mask(int wrong_mask) {
        this.wrong_mask = wrong_mask;
    }
}
