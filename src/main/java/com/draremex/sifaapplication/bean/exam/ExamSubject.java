/*
 * A subject choice for switching subjects. selected defaults to false, callers set it to mark the
 * chosen entry, and nothing here clears the other entries when one is set.
 */
package com.draremex.sifaapplication.bean.exam;

/**
 * describe ： 每日一练、错题本切换科目时的科目：eid 科目id，ename 科目名.
 */
public class ExamSubject {
    private int eid;
    private String ename;
    private boolean selected;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
