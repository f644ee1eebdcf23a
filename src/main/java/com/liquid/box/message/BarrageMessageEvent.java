/*
 * Bus event with a code and a line of text to add to the answer page's scrolling barrage.
 */
package com.liquid.box.message;

public class BarrageMessageEvent {

    public int code;
    /* 弹幕文案 */
    public String message;

    public BarrageMessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
