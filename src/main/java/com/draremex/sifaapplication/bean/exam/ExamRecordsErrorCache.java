/*
 * LiteOrm row that keeps one failed upload body together with its user and kind. The constructor
 * derives the key from those values.
 */
package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * describe ： 上传失败的做题记录，json 为上传内容，type 1 为真题、0 为章节练习.
 */
@Table("ExamRecordsErrorCache")
public class ExamRecordsErrorCache {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private long uid;
    private String json;
    private int type;

    public ExamRecordsErrorCache() {
    }

    public ExamRecordsErrorCache(long uid, String json, int type) {
        this.uid = uid;
        this.json = json;
        this.type = type;
        // The key joins uid, type and the json hash. For example, uid 7, type 1 and a json whose
        // hash is 123 give 7_1_123; a null json counts as hash 0. Equal bodies for the same user
        // and type share one key.
        this.id = uid + "_" + type + "_" + (json == null ? 0 : json.hashCode());
    }
}
