/*
 * Wraps the LiteOrm queries on DownloadInfo rows behind named methods. Each one builds a where
 * clause with ? placeholders and goes through the shared query helper, which adds the createTime
 * ordering. Video and audio queries use VIDEO, which excludes LIVE by passing DownloadType.LIVE to
 * type!=?, while live queries pass the same argument to LIVE. The package-private methods are the
 * key, live-id and completion lookups that DownloadManager uses.
 */
package com.draremex.sifaapplication.common;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadInfo.DownloadType;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * describe ： 下载记录的数据库操作（DownloadManager.getDb()）.
 * Video and audio downloads (NORMAL, AUDIO) and live replays (LIVE) share the table; finish is 1
 * once a download is complete. Lists come oldest first.
 */
public class DownloadDb {

    /**
     * Both constants take DownloadType.LIVE as their argument: VIDEO means not a live replay, and
     * LIVE means a live replay.
     */
    private static final String VIDEO = "type!=?";
    private static final String LIVE = "type=?";

    /**
     * 所有视频、音频下载记录
     */
    public List<DownloadInfo> queryAllDownloadInfo() {
        return query(VIDEO, DownloadType.LIVE);
    }

    /**
     * 已下载（finish）的视频、音频，每个模块一条
     */
    public List<DownloadInfo> queryAllDownloadInfoTest(int finish) {
        List<DownloadInfo> list = new ArrayList<>();
        Set<Integer> modules = new HashSet<>();
        // Rows arrive oldest first, and Set.add returns false for a module already seen, so the
        // oldest row of each module is kept. For example, modules 3, 3, 5 give the first row of
        // module 3 and the row of module 5.
        for (DownloadInfo info : query(VIDEO + " AND finish=?", DownloadType.LIVE, finish)) {
            if (modules.add(info.getModuleId())) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 正在下载的视频、音频
     */
    public List<DownloadInfo> queryAllDownloadingInfo() {
        return query(VIDEO + " AND finish=?", DownloadType.LIVE, 0);
    }

    /**
     * Returns at most count downloading video and audio rows, oldest first from offset 0. It is
     * the same query as queryAllDownloadingInfo with a limit added.
     */
    public List<DownloadInfo> queryAllDownloadingInfoFirst(int count) {
        return SiFaApplication.getDb().query(QueryBuilder.create(DownloadInfo.class)
                .where(VIDEO + " AND finish=?", DownloadType.LIVE, 0).appendOrderAscBy("createTime").limit(0, count));
    }

    /**
     * 所有直播回放下载记录
     */
    public List<DownloadInfo> queryAllLiveDownloadInfo() {
        return query(LIVE, DownloadType.LIVE);
    }

    /**
     * 已下载（finish）的直播回放，每个商品一条
     */
    public List<DownloadInfo> queryAllLiveDownloadInfoTest(int finish) {
        List<DownloadInfo> list = new ArrayList<>();
        Set<Integer> goods = new HashSet<>();
        // Works like the module version: the oldest row of each goodsId is kept.
        for (DownloadInfo info : query(LIVE + " AND finish=?", DownloadType.LIVE, finish)) {
            if (goods.add(info.getGoodsId())) {
                list.add(info);
            }
        }
        return list;
    }

    public List<DownloadInfo> queryAllLiveDownloadingInfo() {
        return query(LIVE + " AND finish=?", DownloadType.LIVE, 0);
    }

    public List<DownloadInfo> queryAllLiveDownloadingInfoFirst(int count) {
        return SiFaApplication.getDb().query(QueryBuilder.create(DownloadInfo.class)
                .where(LIVE + " AND finish=?", DownloadType.LIVE, 0).appendOrderAscBy("createTime").limit(0, count));
    }

    /**
     * 某商品下已下载的某类记录
     */
    public List<DownloadInfo> queryAllLiveDownloadInfo(String goodsId, DownloadType type) {
        return query("goodsId=? AND type=? AND finish=?", goodsId, type, 1);
    }

    /**
     * 某科目下已下载的某类记录
     */
    public List<DownloadInfo> queryAllDownloadInfo(int subjectId, DownloadType type) {
        return query("subjectId=? AND type=? AND finish=?", subjectId, type, 1);
    }

    public void deleteDownloadInfo(String id, DownloadType type) {
        // Deletes by id and type together, the same pair that forms downloadKey, so the other
        // type's row for the same id stays.
        SiFaApplication.getDb().delete(new WhereBuilder(DownloadInfo.class).where("id=? AND type=?", id, type));
    }

    /**
     * 已下载的某个视频（视频或音频），没有时为null
     */
    public DownloadInfo queryVideoById(String vid) {
        // Matches on vid alone, so when both the video and the audio are finished, the older row
        // is returned.
        List<DownloadInfo> list = query("vid=? AND finish=?", vid, 1);
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 某模块的视频、音频下载记录
     */
    public List<DownloadInfo> qureyAllDownloadInfo(int moduleId) {
        // Excludes only LIVE, so both the NORMAL and the AUDIO rows of the module come back.
        return query("moduleId=? AND " + VIDEO, moduleId, DownloadType.LIVE);
    }

    public List<DownloadInfo> qureyAllDownloadInfo(int moduleId, DownloadType type) {
        return query("moduleId=? AND type=?", moduleId, type);
    }

    public List<DownloadInfo> qureyDownloadInfo(int videoId, DownloadType type) {
        return query("vid=? AND type=?", videoId, type);
    }

    DownloadInfo queryByKey(String key) {
        List<DownloadInfo> list = query("downloadKey=?", key);
        return list.size() > 0 ? list.get(0) : null;
    }

    List<DownloadInfo> queryLive(String liveId) {
        return query("liveId=? AND " + LIVE, liveId, DownloadType.LIVE);
    }

    List<DownloadInfo> queryComplete(String id, DownloadType type) {
        return query("id=? AND type=? AND finish=?", id, type, 1);
    }

    /**
     * Every list here comes back sorted by createTime ascending, and args fill the ? marks in
     * order.
     */
    private List<DownloadInfo> query(String where, Object... args) {
        return SiFaApplication.getDb().query(QueryBuilder.create(DownloadInfo.class)
                .where(where, args).appendOrderAscBy("createTime"));
    }
}
