/*
 * Serves both as the stored download row and as the event object. DownloadManager fills and saves
 * it, DownloadDb reads it back, and EventBus subscribers receive the same instance on every
 * change. The @Ignore fields are list-screen state that LiteOrm does not store, so a freshly
 * queried row has them at their defaults. Progress is kept three ways, as size, loadedSize and
 * precent, and DownloadManager updates these together.
 */
package com.draremex.sifaapplication.bean.video;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * describe ： 下载任务.
 * A row of table DownloadInfo: one download of a video (NORMAL), of its audio (AUDIO) or of a live
 * replay (LIVE). id is the download id of the item, the same for its video and its audio, so a row
 * is keyed by id and type together (downloadKey, set by DownloadManager when it saves the row).
 */
@Table("DownloadInfo")
public class DownloadInfo implements Serializable {

    public enum DownloadType {
        NORMAL, AUDIO, LIVE
    }

    /**
     * Built as id + "_" + type; for example, id "42" with type AUDIO gives "42_AUDIO". This is why
     * the video and audio of one item get separate rows.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String downloadKey;
    private String id;
    private DownloadType type;
    /**
     * Rows with finish 0 move between LOADING and PAUSE, and DownloadManager.done sets finish 1
     * and DONE together.
     */
    private DownloadStatus status;
    //1 已下载完成，0 未完成
    private int finish;
    private String uid;
    //视频id
    private int vid;
    private String name;
    /**
     * url and path are the source and target of a video or audio download. For LIVE rows, the path
     * is set only when finishDownload finds a file location.
     */
    private String url;
    private String path;
    /**
     * Total bytes, set by DownloadTask to the bytes already on disk plus the reply's content
     * length, then to the file's length when done. For example, 3000 bytes on disk and a 7000-byte
     * partial reply give 10000.
     */
    private long size;
    //已下载的字节数
    private long loadedSize;
    /**
     * Whole percent computed as loaded * 100 / size; for example, 2500 of 10000 bytes gives 25. A
     * running download saves the row only when this number changes.
     */
    private int precent;
    /**
     * Groups video and audio rows; queryAllDownloadInfoTest keeps one row per moduleId.
     */
    private int moduleId;
    private String moduleName;
    private String content;
    /**
     * Groups live replays; queryAllLiveDownloadInfoTest keeps one row per goodsId.
     */
    private int goodsId;
    private String goodsName;
    private int subjectId;
    private String subjectName;
    private int categoryId;
    //直播回放（点播）id
    private String liveId;
    //直播课程id
    private int parentId;
    /**
     * Set to the current time on add when it is still zero. Every DownloadDb list sorts on it
     * ascending, and the First queries take their leading rows by it.
     */
    private long createTime;

    @Ignore
    private boolean selected;
    @Ignore
    private boolean play;
    @Ignore
    private int downloadVideoCount;
    @Ignore
    private int otherStatus;

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DownloadType getType() {
        return type;
    }

    public void setType(DownloadType type) {
        this.type = type;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLoadedSize() {
        return loadedSize;
    }

    public void setLoadedSize(long loadedSize) {
        this.loadedSize = loadedSize;
    }

    public int getPrecent() {
        return precent;
    }

    public void setPrecent(int precent) {
        this.precent = precent;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Has the same effect as setSelected; both names write the one selected field.
     */
    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public int getDownloadVideoCount() {
        return downloadVideoCount;
    }

    public void setDownloadVideoCount(int downloadVideoCount) {
        this.downloadVideoCount = downloadVideoCount;
    }

    public int getOtherStatus() {
        return otherStatus;
    }

    public void setOtherStatus(int otherStatus) {
        this.otherStatus = otherStatus;
    }
}
