/*
 * LiteOrm row that remembers where a user stopped in chapter practice for one subject. Callers set
 * its public fields directly, and the id lists are stored along with the row.
 */
package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;

/**
 * describe ： 上次章节练习：继续上次学习或下一章.
 */
@Table("ExamLastPractice")
public class ExamLastPractice {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int uid;
    public int categoryId;
    public int subjectId;
    public int outlineId;
    public String mTitle;
    public String nextChapterTitle;
    public int mGroupPosition;
    public boolean isUpdateExam;
    public boolean isAllExamHasdone;
    public boolean isLastChapter;
    public ArrayList<Integer> id_arraylist;
    public ArrayList<Integer> title_arraylist;

    /**
     * 一个用户一个科目一条：uid_subjectId.
     */
    public void genId() {
        // Call this after uid and subjectId are set and before saving. For example, uid 12 with
        // subjectId 3 gives 12_3, so a later save for the same pair addresses the same row.
        id = uid + "_" + subjectId;
    }
}
