// Part of the backend replacement: the start area's endpoint (the latest app version).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * sys/version.do apptype=<app>: the latest version of that app from data.json's "version"
 * ({version, remark, url}), its url made absolute on this server; an unknown app is refused (s 0).
 */
public final class HomeEndpoints {
    private HomeEndpoints() {
    }

    public static void register(final BackendServer s) {
        s.on("sys/version.do", false, c -> {
            JsonElement latest = s.data().getAsJsonObject("version").get(c.need("apptype"));
            if (latest == null) throw BackendServer.fail(0, "没有该应用");
            JsonObject answer = latest.getAsJsonObject().deepCopy();
            answer.addProperty("url", s.baseUrl() + answer.get("url").getAsString().substring(1));
            return answer;
        });
    }
}
