/*
 * Holds the game navigation reply: a status code plus a data block with the current navigation id
 * and its tabs, each with its own id and name. Only getters exist, so whatever parses the reply
 * fills the fields.
 */
package com.belvalix.answer.home.answer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The game navigation: the current navigation id and its tabs.
 */
public class TabEntry implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private List<TabListBean> tab_list;

        public String getId() {
            return id;
        }

        public List<TabListBean> getTabListBean() {
            return tab_list;
        }

        public static class TabListBean implements Serializable {

            private String id;
            private String name;
        }
    }
}
