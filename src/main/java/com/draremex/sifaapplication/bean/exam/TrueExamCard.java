/*
 * Carries a chosen paper's name and id. getId returns the id as text, so 40 becomes "40", while
 * getIntId returns the int itself.
 */
package com.draremex.sifaapplication.bean.exam;

import java.io.Serializable;

/**
 * describe ： 历年真题列表里被点的一套试卷：名称和试卷 id.
 */
public class TrueExamCard implements Serializable {
    private String name;
    private int id;

    public TrueExamCard(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return String.valueOf(id);
    }

    public int getIntId() {
        return id;
    }
}
