/*
 * Event posted when a question's day icon arrives, carrying the icon's status and its bottom text,
 * so other subscribers can mirror it.
 */
package com.liquid.box.message;

public class DailyRedRefreshMessageEvent {

    public int code;
    public int iconStatus;
    public String desc;

    public DailyRedRefreshMessageEvent(int code, int iconStatus, String desc) {
        this.code = code;
        this.iconStatus = iconStatus;
        this.desc = desc;
    }
}
