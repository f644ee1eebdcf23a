/*
 * Data class for the lucky box response: a code plus data that holds lucky_list. It has getters
 * only, so nothing here sets the fields. It is Serializable, so the whole tree can be put into an
 * Intent or a Bundle.
 */
package com.belvalix.answer.home.answer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The lucky box info: each box with its title, its state text and its button status.
 */
public class LottieEntry implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null when the response has no lucky_list; showLuckyBoxDialog iterates this list
         * directly.
         */
        private List<LuckyListBean> lucky_list;

        public List<LuckyListBean> getLucky_list() {
            return lucky_list;
        }

        public static class LuckyListBean implements Serializable {

            private String title;
            private String desc;
            private int button_status; //宝箱按钮状态 1、2 时弹出宝箱弹窗

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public int getButton_status() {
                return button_status;
            }
        }
    }
}
