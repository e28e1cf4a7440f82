// Part of the backend replacement (see BackendServer): goods, modules, lives of the day, ratings,
// orders (created, never paid here), delivery addresses, regions and the user's buy/share records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Shapes follow the app's beans: SailGoods.DataEntity (goods lists), GoodsDetail, UserModules,
 * UserGoods, LiveCourse (TodayLive), LiveTeacher, WXpayInfo/AlipayInfo, Address.DataEntity.
 * Orders live in data()["orders"] as {orderId, uid, goodsId, payType, amount, paid, createTime};
 * the server itself never sets paid: a user owns a goods item when one of its orders is paid.
 * Appraisals (data.json "appraisals": liveId, nickName, score out of 10, content, createTime)
 * belong to the goods whose modules hold their live.
 */
public final class GoodsEndpoints {
    static final long DAY = 24L * 60 * 60 * 1000;
    /** The merchant key that signs the WeChat payment fields (server side only). */
    static final String WX_KEY = "WX_API_KEY_PLACEHOLDER";

    private GoodsEndpoints() {
    }

    public static void register(final BackendServer s) {
        final JsonObject data = s.data();
        if (!data.has("orders")) data.add("orders", new JsonArray());
        if (!data.has("customerEvents")) data.add("customerEvents", new JsonArray());
        Calendar c0 = Calendar.getInstance();
        c0.set(Calendar.HOUR_OF_DAY, 0);
        c0.set(Calendar.MINUTE, 0);
        c0.set(Calendar.SECOND, 0);
        c0.set(Calendar.MILLISECOND, 0);
        final long startDay = c0.getTimeInMillis();

        s.on("goods/getListForSail.do", false, c -> {
            JsonObject user = s.userBySk(c.sk());
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (sameCategory(g, c) && g.get("strategyType").getAsInt() == 0) list.add(sale(data, g, user));
            }
            return list;
        });
        s.on("goods/v1/getListForSale.do", false, c -> {
            JsonObject user = s.userBySk(c.sk());
            String subject = c.p("subjectId");
            String strategy = c.p("strategyType");
            int page = (int) c.num("page", 1), size = 10;
            JsonArray all = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (!sameCategory(g, c)) continue;
                if (strategy != null && !strategy.isEmpty() && !strategy.equals(g.get("strategyType").getAsString())) continue;
                if (subject != null && !subject.isEmpty() && !g.get("isAllSubject").getAsBoolean()
                        && !contains(g.getAsJsonArray("subjectIds"), Long.parseLong(subject))) continue;
                all.add(sale(data, g, user));
            }
            JsonArray list = new JsonArray();
            for (int i = (Math.max(page, 1) - 1) * size; i < all.size() && list.size() < size; i++) list.add(all.get(i));
            return list;
        });
        s.on("goods/getGoodsDetail.do", false, c -> {
            JsonObject g = goods(data, c.num("goodsId", -1));
            JsonObject d = sale(data, g, s.userBySk(c.sk()));
            d.add("imgUrls", g.get("imgUrls"));
            d.add("description", g.get("description"));
            d.add("modules", modules(data, g, startDay));
            return d;
        });
        s.on("goods/getModules.do", true, c -> modules(data, goods(data, c.num("goodsId", -1)), startDay));
        s.on("goods/getsNew.do", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject order = paidOrder(data, c.user, g.get("goodsId").getAsLong());
                if (order == null || !sameCategory(g, c)) continue;
                JsonObject u = new JsonObject();
                u.add("id", g.get("goodsId"));
                for (String k : new String[]{"goodsId", "goodsName", "goodsType", "classNum", "isAllSubject"}) u.add(k, g.get(k));
                u.add("subject", subjects(data, g));
                u.add("teachers", teachers(data, g.getAsJsonArray("teacherIds")));
                long start = order.get("createTime").getAsLong();
                u.addProperty("serviceStartTime", start);
                u.addProperty("serviceEndTime", g.get("serviceLimitType").getAsInt() == 0
                        ? start + g.get("serviceDayLimit").getAsLong() * DAY : g.get("serviceDateLimit").getAsLong());
                u.addProperty("isPlayer", true);
                u.addProperty("isShowAttentions", false);
                list.add(u);
            }
            return list;
        });
        s.on("goods/v1/getAverageScore.do", false, c -> {
            JsonObject g = goods(data, c.num("goodsId", -1));
            double sum = 0;
            int n = 0;
            for (JsonObject a : appraisals(data, g)) {
                sum += a.get("score").getAsDouble();
                n++;
            }
            JsonObject d = new JsonObject();
            d.add("goodsId", g.get("goodsId"));
            // appraisals score out of 10 (two per star), the average is in stars
            d.addProperty("averageScore", n == 0 ? 0 : sum / n / 2);
            d.addProperty("count", n);
            return d;
        });
        s.on("goods/v1/getGoodsAppraise.do", false, c -> {
            JsonObject g = goods(data, c.num("goodsId", -1));
            long minScore = c.num("minScore", 0), minLength = c.num("minLength", 0);
            int size = (int) Math.max(1, c.num("pageSize", 10)), page = (int) Math.max(1, c.num("currentPage", 1));
            JsonArray all = new JsonArray();
            for (JsonObject a : appraisals(data, g)) {
                if (a.get("score").getAsDouble() >= minScore
                        && a.get("content").getAsString().length() >= minLength) all.add(a);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < all.size() && list.size() < size; i++) list.add(all.get(i));
            return list;
        });
        s.on("order/createOrder.do", true, c -> {
            String payType = c.need("payType");
            if (!payType.equals("weixin") && !payType.equals("alipay")) throw BackendServer.fail(0, "不支持的支付方式");
            JsonObject g = goods(data, Long.parseLong(c.need("goodIds")));
            long now = System.currentTimeMillis();
            if (now < g.get("saleStartDate").getAsLong() || now > g.get("saleStopDate").getAsLong()) throw BackendServer.fail(0, "该课程不在销售期");
            int limit = g.get("studentsLimit").getAsInt();
            if (limit > 0 && g.get("soldNum").getAsInt() >= limit) throw BackendServer.fail(0, "该课程已售罄");
            if (paidOrder(data, c.user, g.get("goodsId").getAsLong()) != null) throw BackendServer.fail(0, "您已购买该课程");
            JsonObject order = new JsonObject();
            String orderId = Long.toString(now) + (data.getAsJsonArray("orders").size() + 1);
            order.addProperty("orderId", orderId);
            order.add("uid", c.user.get("uid"));
            order.add("goodsId", g.get("goodsId"));
            order.addProperty("payType", payType);
            order.add("amount", g.get("amount"));
            order.addProperty("paid", false);
            order.addProperty("createTime", now);
            data.getAsJsonArray("orders").add(order);
            JsonObject d = new JsonObject();
            if (payType.equals("alipay")) {
                // The Alipay app SDK expects an order string signed by the merchant, carrying
                // app_id, biz_content and sign. This one holds only three unsigned fields.
                d.addProperty("result", "out_trade_no=" + orderId + "&total_amount=" + g.get("amount").getAsString()
                        + "&subject=" + g.get("goodsName").getAsString());
                return d;
            }
            d.addProperty("appid", "WX_APP_ID_PLACEHOLDER");
            d.addProperty("partnerId", "WX_PARTNER_PLACEHOLDER");
            // The prepay id here is built from the order id. WeChat Pay issues a prepay id only
            // through its unified order API, so the app's payment sheet cannot complete with this
            // one.
            d.addProperty("prepay_id", "wx" + orderId);
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("timestamp", Long.toString(now / 1000));
            d.addProperty("sign", md5("appid=" + d.get("appid").getAsString() + "&noncestr=" + d.get("nonce_str").getAsString()
                    + "&package=Sign=WXPay&partnerid=" + d.get("partnerId").getAsString() + "&prepayid=" + d.get("prepay_id").getAsString()
                    + "&timestamp=" + d.get("timestamp").getAsString() + "&key=" + WX_KEY).toUpperCase());
            return d;
        });
        s.on("sys/getRegion.do", false, c -> data.get("regions"));
        s.on("customer/addDeliveryAddr.do", true, c -> {
            String name = c.need("name"), mobile = c.need("mobile"), addr = c.need("addr");
            if (!BackendServer.MOBILE.matcher(mobile).matches()) throw BackendServer.fail(0, "请输入正确的手机号");
            long provinceId = c.num("provinceId", -1), cityId = c.num("cityId", -1);
            JsonObject province = null, city = null;
            for (JsonElement e : data.getAsJsonArray("regions")) {
                if (e.getAsJsonObject().get("id").getAsLong() == provinceId) province = e.getAsJsonObject();
            }
            if (province != null) {
                for (JsonElement e : province.getAsJsonArray("children")) {
                    if (e.getAsJsonObject().get("id").getAsLong() == cityId) city = e.getAsJsonObject();
                }
            }
            if (city == null) throw BackendServer.fail(0, "请选择正确的省市");
            JsonObject a = new JsonObject();
            a.addProperty("name", name);
            a.addProperty("mobile", mobile);
            a.add("province", province.get("name"));
            a.add("city", city.get("name"));
            a.addProperty("provinceId", provinceId);
            a.addProperty("cityId", cityId);
            a.addProperty("addr", addr);
            JsonArray list = new JsonArray();
            list.add(a);
            c.user.add("deliveryAddr", list);
            return "success";
        });
        s.on("customerEvent/getList.do", true, c -> {
            long type = c.num("type", -1), subType = c.num("subType", -1);
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("customerEvents")) {
                JsonObject ev = e.getAsJsonObject();
                if (ev.get("uid").getAsLong() == c.user.get("uid").getAsLong() && ev.get("type").getAsLong() == type
                        && ev.get("subType").getAsLong() == subType) list.add(ev);
            }
            return list;
        });
        s.on("live/getByCategoryId.do", true, c -> {
            long from = c.num("sTime", Long.MIN_VALUE), to = c.num("eTime", Long.MAX_VALUE);
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("lives")) {
                JsonObject live = live(e.getAsJsonObject(), startDay);
                long start = live.get("startTime").getAsLong();
                if (start >= from && start <= to) list.add(live);
            }
            return list;
        });
    }

    private static boolean sameCategory(JsonObject g, BackendServer.Call c) {
        long category = c.num("categoryId", -1), child = c.num("categoryChildId", -1);
        return g.get("categoryId").getAsLong() == category && (child == -1 || g.get("categoryChildId").getAsLong() == child);
    }

    static JsonObject goods(JsonObject data, long goodsId) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsLong() == goodsId) return e.getAsJsonObject();
        }
        throw BackendServer.fail(0, "课程不存在");
    }

    /** A goods item as the sale lists show it (SailGoods.DataEntity). */
    private static JsonObject sale(JsonObject data, JsonObject g, JsonObject user) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"goodsId", "goodsName", "goodsType", "amount", "amountReal", "saleStartDate", "saleStopDate",
                "classNum", "isAllSubject", "hasTextBook", "soldNum", "studentsLimit", "serviceLimitType", "serviceDateLimit", "serviceDayLimit"}) {
            d.add(k, g.get(k));
        }
        d.add("teachers", teachers(data, g.getAsJsonArray("teacherIds")));
        d.add("subjects", subjects(data, g));
        d.addProperty("purchased", user != null && paidOrder(data, user, g.get("goodsId").getAsLong()) != null);
        return d;
    }

    static JsonObject paidOrder(JsonObject data, JsonObject user, long goodsId) {
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsLong() == user.get("uid").getAsLong() && o.get("goodsId").getAsLong() == goodsId
                    && o.get("paid").getAsBoolean()) return o;
        }
        return null;
    }

    private static JsonArray teachers(JsonObject data, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement t : data.getAsJsonArray("teachers")) {
                if (t.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) list.add(t);
            }
        }
        return list;
    }

    private static JsonArray subjects(JsonObject data, JsonObject g) {
        JsonArray list = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("subjects")) {
            if (contains(g.getAsJsonArray("subjectIds"), s.getAsJsonObject().get("subjectId").getAsLong())) list.add(s);
        }
        return list;
    }

    private static JsonArray modules(JsonObject data, JsonObject g, long startDay) {
        JsonArray list = new JsonArray();
        for (JsonElement id : g.getAsJsonArray("moduleIds")) {
            for (JsonElement e : data.getAsJsonArray("modules")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("id").getAsLong() != id.getAsLong()) continue;
                JsonObject d = m.deepCopy();
                d.remove("teacherIds");
                d.add("teachers", teachers(data, m.getAsJsonArray("teacherIds")));
                JsonArray lives = new JsonArray();
                for (JsonElement l : data.getAsJsonArray("lives")) {
                    if (l.getAsJsonObject().get("moduleId").getAsLong() == m.get("id").getAsLong()) lives.add(live(l.getAsJsonObject(), startDay));
                }
                d.add("liveList", lives);
                list.add(d);
            }
        }
        return list;
    }

    /** A live of data.json as LiveCourse: startTime/endTime from its day and clock times; status 2 once ended, else 0. */
    static JsonObject live(JsonObject l, long startDay) {
        JsonObject d = l.deepCopy();
        long start = startDay + l.get("day").getAsLong() * DAY + clock(l.get("start").getAsString());
        long end = startDay + l.get("day").getAsLong() * DAY + clock(l.get("end").getAsString());
        for (String k : new String[]{"day", "start", "end"}) d.remove(k);
        d.addProperty("startTime", start);
        d.addProperty("endTime", end);
        d.addProperty("status", end < System.currentTimeMillis() ? 2 : 0);
        return d;
    }

    private static long clock(String hhmm) {
        String[] p = hhmm.split(":");
        return (Long.parseLong(p[0]) * 60 + Long.parseLong(p[1])) * 60 * 1000;
    }

    /** Appraisals of the lives of this goods item's modules, newest first. */
    private static List<JsonObject> appraisals(JsonObject data, JsonObject g) {
        List<JsonObject> list = new ArrayList<>();
        if (!data.has("appraisals")) return list;
        for (JsonElement e : data.getAsJsonArray("appraisals")) {
            long liveId = e.getAsJsonObject().get("liveId").getAsLong();
            for (JsonElement l : data.getAsJsonArray("lives")) {
                JsonObject live = l.getAsJsonObject();
                if (live.get("liveId").getAsLong() == liveId && contains(g.getAsJsonArray("moduleIds"), live.get("moduleId").getAsLong())) {
                    list.add(0, e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private static boolean contains(JsonArray ids, long id) {
        for (JsonElement e : ids) {
            if (e.getAsLong() == id) return true;
        }
        return false;
    }

    private static String md5(String text) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x & 0xff));
        return b.toString();
    }
}
