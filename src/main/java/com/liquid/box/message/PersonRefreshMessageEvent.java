/*
 * Bus event with only a code; codes 7, 8 and 9 drive the answer page.
 */
package com.liquid.box.message;

public class PersonRefreshMessageEvent {

    public int code;

    public PersonRefreshMessageEvent(int code) {
        this.code = code;
    }
}
