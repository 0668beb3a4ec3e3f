/*
 * Plain data holder for a list of items, each with an int id and a name; NetWorkViewModel adds
 * these items to its observable list.
 */
package com.torrotia.entity;

import java.util.List;

/**
 * 模板列表数据: a list of items with an id and a name.
 */
public class DemoEntity {
    /**
     * Null when the reply carries no list; NetWorkViewModel checks for null before adding.
     */
    private List<ItemsEntity> items;

    public List<ItemsEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public static class ItemsEntity {
        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
