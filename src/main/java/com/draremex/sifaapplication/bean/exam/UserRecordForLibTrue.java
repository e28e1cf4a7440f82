/*
 * A LiteOrm row of one user's progress through a real-exam paper, keyed by a String the caller
 * builds with genId.
 */
package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * describe ： 真题试卷进度：做到第几题、用时.
 */
@Table("UserRecordForLibTrue")
public class UserRecordForLibTrue {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int uid;
    public int paperId;
    public int categoryId;
    public int subjectId;
    public int examProgress;
    public long duration;
    public boolean isRecord;

    /**
     * 一个用户一张试卷一条进度：uid_paperId.
     */
    public void genId() {
        // For uid 5 and paperId 30 the key is "5_30", so set both fields before calling this.
        id = uid + "_" + paperId;
    }
}
