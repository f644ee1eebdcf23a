package com.belvalix.answer.home.video;

public class AnswerVideoPlayer {

    /* 答题页是否可见, kept by AnswerFragment */
    public static boolean isPageVisible;
}
