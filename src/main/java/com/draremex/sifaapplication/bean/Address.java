/*
 * Province and city data as a tree: each DataEntity has an id, a name and child entries of the
 * same type. Gson leaves children null when the JSON has none.
 */
package com.draremex.sifaapplication.bean;

import java.util.List;

/**
 * 省市数据
 */
public class Address {

    public static class DataEntity {
        private long id;
        private String name;
        private List<DataEntity> children;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DataEntity> getChildren() {
            return children;
        }
    }
}
