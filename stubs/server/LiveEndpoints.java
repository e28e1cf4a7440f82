// Part of the backend replacement (see BackendServer): the live class's calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Need a user:
 * live/v1/saveLiveAppraise.do webcastAppraiseData={liveId,score (out of 10),content}: the live must
 * exist, score 0..10; kept in data "appraisals" (as the goods' appraisal lists read them, with the
 * user's nickName and createTime), data is the appraisal.
 * mail/v1/send.do contentType,type,involvedId (a live),receiver: the live's handout (readUrl) is
 * mailed to receiver, kept in data "mails"; code 2002 for no such live, 2003 for a bad address.
 * viewOnPC/v1/generateCode.do type,subType,involvedId: a six-digit code for watching it on a PC,
 * one per user and type (in data and m). viewOnPC/v1/endViewOnPC.do type: ends the user's PC viewing of
 * that type (0 when there is none).
 */
public class LiveEndpoints {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static void register(BackendServer s) {
        final JsonObject data = s.data();
        final Map<String, String> pcCodes = new HashMap<>();
        final Random random = new Random();
        s.on("live/v1/saveLiveAppraise.do", true, c -> {
            JsonObject bean = JsonParser.parseString(c.need("webcastAppraiseData")).getAsJsonObject();
            JsonObject live = live(data, bean.has("liveId") ? bean.get("liveId").getAsLong() : -1);
            if (live == null) throw BackendServer.fail(0, "直播不存在");
            int score = bean.has("score") ? bean.get("score").getAsInt() : -1;
            if (score < 0 || score > 10) throw BackendServer.fail(0, "评分无效");
            JsonObject a = new JsonObject();
            a.add("liveId", live.get("liveId"));
            a.add("nickName", c.user.get("nickName"));
            a.addProperty("score", score);
            a.addProperty("content", bean.has("content") && !bean.get("content").isJsonNull() ? bean.get("content").getAsString() : "");
            a.addProperty("createTime", System.currentTimeMillis());
            synchronized (data) {
                if (!data.has("appraisals")) data.add("appraisals", new JsonArray());
                data.getAsJsonArray("appraisals").add(a);
            }
            return a;
        });
        s.on("mail/v1/send.do", true, c -> {
            JsonObject live = live(data, c.num("involvedId", -1));
            if (live == null) throw BackendServer.fail(2002, "无效的服务id");
            String receiver = c.need("receiver");
            if (!EMAIL.matcher(receiver).matches()) throw BackendServer.fail(2003, "邮箱格式错误");
            JsonObject mail = new JsonObject();
            mail.addProperty("receiver", receiver);
            mail.add("uid", c.user.get("uid"));
            mail.addProperty("subject", live.get("liveName").getAsString() + " 讲义");
            mail.add("attachment", live.get("readUrl"));
            synchronized (data) {
                if (!data.has("mails")) data.add("mails", new JsonArray());
                data.getAsJsonArray("mails").add(mail);
            }
            return mail;
        });
        s.on("viewOnPC/v1/generateCode.do", true, c -> {
            String key = c.user.get("uid").getAsString() + "_" + c.need("type");
            String code;
            synchronized (pcCodes) {
                code = String.format("%06d", random.nextInt(1000000));
                pcCodes.put(key, code);
            }
            return BackendServer.reply(1, code, code);
        });
        s.on("viewOnPC/v1/endViewOnPC.do", true, c -> {
            synchronized (pcCodes) {
                if (pcCodes.remove(c.user.get("uid").getAsString() + "_" + c.need("type")) == null) {
                    throw BackendServer.fail(0, "没有正在电脑端观看的课程");
                }
            }
            return BackendServer.reply(1, "已结束电脑端观看", null);
        });
    }

    private static JsonObject live(JsonObject data, long liveId) {
        for (JsonElement e : data.getAsJsonArray("lives")) {
            if (e.getAsJsonObject().get("liveId").getAsLong() == liveId) return e.getAsJsonObject();
        }
        return null;
    }
}
