/*
 * A LiteOrm row of one user's chapter-practice progress, whose String key is built by the caller
 * through genId instead of being assigned by the database.
 */
package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * describe ： 章节练习进度：做到第几题、用时.
 */
@Table("UserRecordForLib")
public class UserRecordForLib {
    /**
     * BY_MYSELF leaves the key to this object, so genId has to run before the row is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int uid;
    public int outlineId;
    public int categoryId;
    public int subjectId;
    public int examProgress;
    public int isError;
    public long duration;
    public boolean isRecord;

    /**
     * 一个用户一个知识点一条进度：uid_outlineId_isError.
     */
    public void genId() {
        // For uid 5, outlineId 12 and isError 1 the key is "5_12_1". Set those three fields first,
        // or the key is built from their old values.
        id = uid + "_" + outlineId + "_" + isError;
    }
}
