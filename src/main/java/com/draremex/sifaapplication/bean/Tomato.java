/*
 * Local LiteOrm table of tomato events, with getters and setters for each column. Serializable
 * lets an event travel in an Intent or Bundle. The caller assigns the key itself, and two events
 * with the same tid share one primary key.
 */
package com.draremex.sifaapplication.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * describe ： 番茄：用户得到（或用掉）番茄的事件，同步到服务器（customerEvent/tomatoEvent.do）.
 * content is the number of tomatoes as text; sync is 1 while the event is not on the server yet.
 */
@Table("Tomato")
public class Tomato implements Serializable {
    /**
     * AssignType.BY_MYSELF means LiteOrm does not generate the key, so setTid must be called
     * before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String tid;
    private long customerId;
    private int type;
    private int subType;
    /**
     * The count is held as text, so callers parse it before doing any arithmetic with it.
     */
    private String content;
    private int tomatoType;
    private long involvedId;
    private long createTime;
    private String tmonth;
    private String tday;
    /**
     * Because sync is an int, it is 0 in a new object. A caller must set it to 1 explicitly for
     * the event to count as not yet on the server, and a query for sync = 1 finds those events.
     */
    private int sync;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTomatoType() {
        return tomatoType;
    }

    public void setTomatoType(int tomatoType) {
        this.tomatoType = tomatoType;
    }

    public long getInvolvedId() {
        return involvedId;
    }

    public void setInvolvedId(long involvedId) {
        this.involvedId = involvedId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTmonth() {
        return tmonth;
    }

    public void setTmonth(String tmonth) {
        this.tmonth = tmonth;
    }

    public String getTday() {
        return tday;
    }

    public void setTday(String tday) {
        this.tday = tday;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
