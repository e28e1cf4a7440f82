// Part of the backend replacement: the video area's endpoints (a module's videos with the user's
// watch records, and watching on a PC by a code).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * module/getModuleVideos.do moduleId: the module's videos of data.json "videos" with absolute
 * videoUrl and audioUrl (this server's /files/...), audioSize, and, for a user with an SK, the
 * latest watch record of each video synced to goods/synRecordByVideo.do (lastWarchRecord) and
 * isLastWatchRecord 1 on the one watched last. An unknown module: s 0.
 * Watching on a PC (need a user), one session per user:
 * video/gnerateViewCode.do videoId, moduleId, type: a new 6-digit code for the video (in data and m);
 * video/changeVideo.do videoId, moduleId, type: the session now shows that video (none: s 0);
 * video/endViewOnPC.do: ends the session (none: s 0).
 */
public class VideoEndpoints {
    private static final Map<BackendServer, VideoEndpoints> ALL = new WeakHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, JsonObject> pcSessions = new HashMap<>();

    public static synchronized VideoEndpoints of(BackendServer s) {
        return ALL.get(s);
    }

    /** The user's PC session {code, videoId, moduleId, type}, null when none. */
    public synchronized JsonObject pcSession(long uid) {
        return pcSessions.get(uid);
    }

    public static synchronized void register(final BackendServer s) {
        final VideoEndpoints e = new VideoEndpoints();
        ALL.put(s, e);
        s.on("module/getModuleVideos.do", false, c -> {
            JsonElement videos = s.data().getAsJsonObject("videos").get(c.need("moduleId"));
            if (videos == null) throw BackendServer.fail(0, "课程不存在");
            JsonObject user = s.userBySk(c.sk());
            Map<Long, JsonObject> records = user == null ? new HashMap<Long, JsonObject>()
                    : DownloadEndpoints.of(s).watchRecords(user.get("uid").getAsLong());
            String base = s.baseUrl();
            JsonArray list = new JsonArray();
            JsonObject last = null;
            long lastTime = -1;
            for (JsonElement item : videos.getAsJsonArray()) {
                JsonObject video = item.getAsJsonObject().deepCopy();
                long videoId = video.get("videoId").getAsLong();
                video.addProperty("videoUrl", base + video.get("videoUrl").getAsString().substring(1));
                video.addProperty("audioUrl", base + "files/audio/" + videoId + ".mp3");
                video.addProperty("audioSize", DownloadEndpoints.FILE_SIZE);
                video.addProperty("isLastWatchRecord", 0);
                JsonObject record = records.get(videoId);
                if (record != null) {
                    JsonObject watch = new JsonObject();
                    watch.addProperty("id", videoId);
                    watch.addProperty("watchStart", record.get("start").getAsInt());
                    watch.addProperty("watchEnd", record.get("end").getAsInt());
                    watch.addProperty("watchDate", record.get("watchTime").getAsLong());
                    watch.addProperty("watchDuration", record.get("duration").getAsInt());
                    video.add("lastWarchRecord", watch);
                    if (record.get("watchTime").getAsLong() > lastTime) {
                        lastTime = record.get("watchTime").getAsLong();
                        last = video;
                    }
                }
                list.add(video);
            }
            if (last != null) last.addProperty("isLastWatchRecord", 1);
            return list;
        });
        s.on("video/gnerateViewCode.do", true, c -> {
            JsonObject session = e.newSession(c);
            session.addProperty("videoId", c.num("videoId", -1));
            session.addProperty("moduleId", c.num("moduleId", -1));
            session.addProperty("type", c.num("type", -1));
            return BackendServer.reply(1, session.get("code").getAsString(), session.get("code").getAsString());
        });
        s.on("video/changeVideo.do", true, c -> {
            JsonObject session = e.pcSession(uid(c));
            if (session == null) throw BackendServer.fail(0, "电脑端没有在观看");
            session.addProperty("videoId", c.num("videoId", -1));
            session.addProperty("moduleId", c.num("moduleId", -1));
            return "success";
        });
        s.on("video/endViewOnPC.do", true, c -> e.end(c));
    }

    private static long uid(BackendServer.Call c) {
        return c.user.get("uid").getAsLong();
    }

    private synchronized JsonObject newSession(BackendServer.Call c) {
        JsonObject session = new JsonObject();
        session.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        pcSessions.put(uid(c), session);
        return session;
    }

    private synchronized Object end(BackendServer.Call c) {
        if (pcSessions.remove(uid(c)) == null) throw BackendServer.fail(0, "电脑端没有在观看");
        return "success";
    }
}
