/*
 * Field-only holder of VideoRecord's watch data, without its sync flag or key.
 */
package com.draremex.sifaapplication.bean.video;

public class VideoRecordBean {
    public long videoId;
    public float progress;
    public int duration;
    public long watchTime;
    public int end;
    public int start;
}
