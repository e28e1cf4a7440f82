/*
 * A LiteOrm row for audio progress, stored by SyncManager.saveAudioTime.
 */
package com.draremex.yijian.video.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table(value = "AudioRecord")
public class AudioRecord {
    /**
     * The caller must assign audioId; LiteOrm will not generate it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public long audioId;
    public long  watchTime;
    public long end;
}
