package com.draremex.sifaapplication.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * describe ： 番茄钟记录（本地）.
 * ttype 1 video watching, 2 answered questions, 3 live watching; tcount is the number of
 * questions, twatchtimes the watched seconds so far.
 */
@Table("TomatoRecord")
public class TomatoRecord {
    @PrimaryKey(AssignType.BY_MYSELF)
    private long ttime;
    private int ttype;
    private String tdate;
    private int tcount;
    private long twatchtimes;

    public TomatoRecord() {
    }

    public TomatoRecord(long ttime, int ttype, String tdate, int tcount, long twatchtimes) {
        this.ttime = ttime;
        this.ttype = ttype;
        this.tdate = tdate;
        this.tcount = tcount;
        this.twatchtimes = twatchtimes;
    }

    public int getTcount() {
        return tcount;
    }

    public long getTwatchtimes() {
        return twatchtimes;
    }
}
