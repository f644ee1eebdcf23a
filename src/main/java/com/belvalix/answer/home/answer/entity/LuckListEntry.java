package com.belvalix.answer.home.answer.entity;

import java.io.Serializable;

/**
 * The lucky day info that the lucky day dialog shows.
 */
public class LuckListEntry implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
