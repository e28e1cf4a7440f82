// Part of the backend replacement: the "me" area's endpoints (statistics, user info, avatar).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.HashSet;
import java.util.Set;

/**
 * customer/getStatistic.do computes the user's study figures: sumDuration is how far (end, in
 * seconds) the user got in each video by the watch records synced to goods/synRecordByVideo.do
 * (DownloadEndpoints); of the lives of data.json that have begun (day before today, or today with
 * its start time passed), liveNum counts them and customerLiveNum those among the user object's
 * "liveRecords" (live ids), whose length is added to totalTime.
 * customer/uploadAvatar.do takes the picture of the multipart part "imgFile" (PNG or JPEG only)
 * and answers a URL named for it, which becomes the user's headImageUrl (the picture itself is not
 * served back).
 */
public final class MeEndpoints {
    private MeEndpoints() {
    }

    public static void register(final BackendServer s) {
        s.on("customer/getStatistic.do", true, c -> {
            int watched = 0, liveSeconds = 0;
            for (JsonObject r : DownloadEndpoints.of(s).watchRecords(c.user.get("uid").getAsLong()).values()) {
                watched += r.get("end").getAsInt();
            }
            Set<Long> begun = new HashSet<>();
            for (JsonElement e : s.data().getAsJsonArray("lives")) {
                JsonObject live = e.getAsJsonObject();
                int day = live.get("day").getAsInt();
                if (day < 0 || day == 0 && !LocalTime.now().isBefore(LocalTime.parse(live.get("start").getAsString()))) {
                    begun.add(live.get("liveId").getAsLong());
                }
            }
            Set<Long> attended = new HashSet<>();
            for (JsonElement e : array(c.user, "liveRecords")) {
                if (begun.contains(e.getAsLong()) && attended.add(e.getAsLong())) {
                    liveSeconds += liveSeconds(s, e.getAsLong());
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("sumDuration", watched);
            o.addProperty("totalTime", watched + liveSeconds);
            o.addProperty("liveNum", begun.size());
            o.addProperty("customerLiveNum", attended.size());
            return o;
        });
        s.on("customer/saveUserInfo.do", true, c -> {
            String gendar = c.need("gendar");
            if (!gendar.equals("m") && !gendar.equals("f")) throw BackendServer.fail(0, "性别无效");
            JsonObject province = region(s.data().getAsJsonArray("regions"), c.num("provinceId", -1));
            JsonObject city = province == null ? null : region(province.getAsJsonArray("children"), c.num("cityId", -1));
            if (city == null) throw BackendServer.fail(0, "报考地无效");
            String nick = c.p("nickName") == null ? "" : c.p("nickName").trim();
            if (nick.length() > 16) throw BackendServer.fail(0, "昵称不能超过16个字");
            c.user.addProperty("nickName", nick);
            c.user.addProperty("gendar", gendar);
            c.user.addProperty("provinceId", province.get("id").getAsLong());
            c.user.addProperty("province", province.get("name").getAsString());
            c.user.addProperty("cityId", city.get("id").getAsLong());
            c.user.addProperty("city", city.get("name").getAsString());
            return true;
        });
        s.on("customer/uploadAvatar.do", true, c -> {
            byte[] image = part(c, "imgFile");
            if (image == null) throw BackendServer.fail(0, "缺少图片");
            boolean png = image.length > 4 && image[0] == (byte) 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
            boolean jpeg = image.length > 3 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8;
            if (!png && !jpeg) throw BackendServer.fail(0, "图片格式错误");
            String url = s.baseUrl() + "files/avatar/" + c.user.get("uid").getAsLong() + "_" + System.currentTimeMillis()
                    + (png ? ".png" : ".jpg");
            c.user.addProperty("headImageUrl", url);
            return url;
        });
    }

    private static JsonArray array(JsonObject user, String name) {
        return user.has(name) ? user.getAsJsonArray(name) : new JsonArray();
    }

    private static int liveSeconds(BackendServer s, long liveId) {
        for (JsonElement e : s.data().getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (live.get("liveId").getAsLong() == liveId) {
                return LocalTime.parse(live.get("end").getAsString()).toSecondOfDay()
                        - LocalTime.parse(live.get("start").getAsString()).toSecondOfDay();
            }
        }
        return 0;
    }

    private static JsonObject region(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The content of the multipart/form-data part of this name, or null. */
    static byte[] part(BackendServer.Call c, String name) {
        if (c.contentType == null || !c.contentType.startsWith("multipart/form-data")) return null;
        int b = c.contentType.indexOf("boundary=");
        if (b < 0) return null;
        byte[] delimiter = ("--" + c.contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = c.body;
        for (int at = indexOf(body, delimiter, 0); at >= 0; ) {
            int next = indexOf(body, delimiter, at + delimiter.length);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, at, headersEnd - at, StandardCharsets.UTF_8);
                if (headers.contains("name=\"" + name + "\"")) {
                    int from = headersEnd + 4, to = next - 2; // the part ends with CRLF before the delimiter
                    byte[] out = new byte[Math.max(0, to - from)];
                    System.arraycopy(body, from, out, 0, out.length);
                    return out;
                }
            }
            at = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
