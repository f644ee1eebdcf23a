/*
 * Bus event with just a code; the tests post code 1 to reload the answer page.
 */
package com.liquid.box.message;

public class AnswerRefreshMessageEvent {

    public int code;

    public AnswerRefreshMessageEvent(int code) {
        this.code = code;
    }
}
