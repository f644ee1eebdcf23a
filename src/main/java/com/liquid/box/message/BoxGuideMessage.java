/*
 * Bus event with only a code; the answer page acts on codes 1 and 2.
 */
package com.liquid.box.message;

public class BoxGuideMessage {

    public int code;

    public BoxGuideMessage(int code) {
        this.code = code;
    }
}
