package com.draremex.sifaapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报考地: provinces with their cities (sys/getRegion.do).
 */
public class Address {

    public static class DataEntity implements Serializable {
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
