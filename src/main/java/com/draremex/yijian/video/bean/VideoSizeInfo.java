/*
 * LiteOrm table row keyed by an app-assigned video id, holding that video's video and audio sizes.
 */
package com.draremex.yijian.video.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("VideoSizeInfo")
public class VideoSizeInfo implements Serializable{
    @PrimaryKey(AssignType.BY_MYSELF)
    public long vid;
    public long size;
    public long audioSize;
}
