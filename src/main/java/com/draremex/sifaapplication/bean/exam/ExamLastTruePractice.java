package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * describe ： 上次做的真题试卷.
 */
@Table("ExamLastTruePractice")
public class ExamLastTruePractice {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int uid;
    public int categoryId;
    public int subjectId;
    public int paperId;
    public int doExamType;
    public String mTitle;
    public String state;

    public String getState() {
        return state;
    }

    /**
     * 一个用户一条：uid_paperId.
     */
    public void genId() {
        id = uid + "_" + paperId;
    }
}
