/*
 * LiteOrm row for the true-exam paper a user last worked on. Its accessors read the fields under
 * other names: getOutId gives paperId, getParentId gives subjectId, and both getPatternType and
 * getWeakPoint give doExamType.
 */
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
    public int lastposition;

    public String getState() {
        return state;
    }

    public int getLastposition() {
        return lastposition;
    }

    /**
     * 真题的知识点即试卷.
     */
    public int getOutId() {
        return paperId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getParentId() {
        return subjectId;
    }

    public int getPatternType() {
        return doExamType;
    }

    /**
     * 答题页的 STATUS(ChapterActivity.WEAK_POINT).
     */
    public int getWeakPoint() {
        return doExamType;
    }

    /**
     * 一个用户一条：uid_paperId.
     */
    public void genId() {
        // Call this after uid and paperId are set. For example, uid 12 with paperId 40 gives
        // 12_40. subjectId is not part of the key, so each paper has one row per user.
        id = uid + "_" + paperId;
    }
}
