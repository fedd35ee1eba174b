/*
 * Stand-in backend, second part: lines, designers, articles, questions and answers, messages,
 * custom trip requests, orders and their plans, and billing (which can't be had here and always
 * answers unpaid). See ApiServer.
 */
package apistore;

import static apistore.ApiServer.FAIL;
import static apistore.ApiServer.copy;
import static apistore.ApiServer.deleted;
import static apistore.ApiServer.fail;
import static apistore.ApiServer.id;
import static apistore.ApiServer.ids;
import static apistore.ApiServer.now;
import static apistore.ApiServer.num;
import static apistore.ApiServer.ok;
import static apistore.ApiServer.page;
import static apistore.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

final class Orders {

    private Orders() {
    }

    static JsonObject dispatch(ApiServer s, String path, JsonObject req) {
        long usid = id(req, "usid");
        switch (path) {
            case "case/list":
                return page(req, collected(s, s.select("line", o -> true), "collect", "caid", id(req, "guid")));
            case "case/search":
                return page(req, s.select("line", o -> str(req, "tite") != null && str(o, "tite").contains(str(req, "tite"))));
            case "case/view":
                return one(collected(s, s.select("line", o -> id(o, "reid") == id(req, "reid")), "collect", "caid", id(req, "guid")));
            case "case/collect":
                return collect(s, "collect", "caid", req);
            case "case/cancel":
                return deleted(s.delete("collect", "usid", usid, collectIds(s, "collect", "caid", req)));
            case "collcase/list":
                return page(req, collected(s, s.select("line", o -> s.select("collect", c -> id(c, "usid") == usid && id(c, "caid") == id(o, "reid")).size() > 0), "collect", "caid", usid));
            case "tailor/list":
                return page(req, collected(s, s.select("tailor", o -> true), "collectTailor", "taid", id(req, "guid")));
            case "tailor/view":
                return tailorView(s, req);
            case "tailor/collect":
                return collect(s, "collectTailor", "taid", req);
            case "tailor/cancel":
                return deleted(s.delete("collectTailor", "usid", usid, collectIds(s, "collectTailor", "taid", req)));
            case "colltailor/list":
                return page(req, collected(s, s.select("tailor", o -> s.select("collectTailor", c -> id(c, "usid") == usid && id(c, "taid") == id(o, "reid")).size() > 0), "collectTailor", "taid", usid));
            case "traveler/view":
                return one(s.select("traveler", o -> id(o, "usid") == id(req, "reid")));
            case "apply/insert":
                return apply(s, req);
            case "article/list":
                return page(req, s.select("article", o -> true));
            case "article/view":
                return count(s.find("article", "reid", id(req, "reid")), "hits", true);
            case "article/praise":
                return count(s.find("article", "reid", id(req, "reid")), "pase", false);
            case "question/list":
                return page(req, newest(s.select("question", o -> !req.has("usid") || id(o, "usid") == usid)));
            case "question/view":
                return questionView(s, req);
            case "question/insert":
            case "question/update":
                return questionSave(s, req);
            case "question/delete":
                return questionDelete(s, req);
            case "answer/insert":
            case "answer/update":
                return answerSave(s, req);
            case "answer/delete":
                return answerDelete(s, req);
            case "answer/praise":
                return count(s.find("answer", "reid", id(req, "reid")), "pnum", false);
            case "answer/stamp":
                return count(s.find("answer", "reid", id(req, "reid")), "snum", false);
            case "message/list":
                return page(req, newest(s.select("message", o -> id(o, "usid") == usid)));
            case "message/load":
                return messageLoad(s, req);
            case "message/delete":
            case "message/delbatch":
                return deleted(s.delete("message", "usid", usid, ids(req)));
            case "personalMessage/countNum":
                return ok(new JsonPrimitive(s.select("message", o -> id(o, "usid") == usid && num(o, "read", 0) == 0).size()));
            case "customize/first":
                return customizeFirst(s, req);
            case "customize/second":
                return str(req, "dest") == null || s.regionNames("dest", str(req, "dest")) == null ? fail(FAIL, "请选择目的地") : ok("成功");
            case "customize/execute":
                return customizeExecute(s, req);
            case "order/list":
                return orderList(s, req);
            case "order/load":
                return orderLoad(s, req);
            case "order/update":
                return orderUpdate(s, req);
            case "order/delete":
                return deleted(s.delete("order", "usid", usid, ids(req)));
            case "sedtion/view":
                return one(s.select("simplePlan", o -> id(o, "reid") == id(req, "reid")));
            case "xedtion/view":
                return detailPlan(s, req);
            case "payment/orderPay":
                return fail(FAIL, "支付服务暂不可用，订单未支付");
            default:
                return fail(FAIL, "接口不存在");
        }
    }

    private static JsonObject one(List<JsonObject> list) {
        return list.isEmpty() ? fail(FAIL, "记录不存在") : ok(list.get(0));
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    /**
     * Marks each row cose 1 when the user (guid) has collected it, else 0.
     */
    private static List<JsonObject> collected(ApiServer s, List<JsonObject> rows, String table, String key, long guid) {
        for (JsonObject o : rows) {
            o.addProperty("cose", s.select(table, c -> id(c, "usid") == guid && id(c, key) == id(o, "reid")).isEmpty() ? 0 : 1);
        }
        return rows;
    }

    private static List<Long> collectIds(ApiServer s, String table, String key, JsonObject req) {
        List<Long> list = new ArrayList<>();
        for (JsonObject c : s.select(table, c -> id(c, "usid") == id(req, "usid") && id(c, key) == id(req, key))) {
            list.add(id(c, "reid"));
        }
        return list;
    }

    private static JsonObject collect(ApiServer s, String table, String key, JsonObject req) {
        if (s.user(req) == null) {
            return fail(FAIL, "请先登录");
        }
        if (collectIds(s, table, key, req).isEmpty()) {
            JsonObject c = new JsonObject();
            copy(req, c, "usid", key);
            s.insert(table, c);
        }
        return ok("收藏成功");
    }

    private static JsonObject count(JsonObject o, String key, boolean view) {
        if (o == null) {
            return fail(FAIL, "记录不存在");
        }
        o.addProperty(key, num(o, key, 0) + 1);
        return view ? ok(o) : ok("成功");
    }

    private static JsonObject tailorView(ApiServer s, JsonObject req) {
        List<JsonObject> t = collected(s, s.select("tailor", o -> id(o, "reid") == id(req, "reid")), "collectTailor", "taid", id(req, "guid"));
        if (t.isEmpty()) {
            return fail(FAIL, "记录不存在");
        }
        JsonObject reply = page(req, s.select("line", o -> id(o, "taid") == id(req, "reid")));
        reply.add("object", t.get(0));
        return reply;
    }

    private static JsonObject apply(ApiServer s, JsonObject req) {
        if (str(req, "usnm") == null || str(req, "utel") == null) {
            return fail(FAIL, "请填写姓名和电话");
        }
        JsonObject a = req.deepCopy();
        a.addProperty("ctme", now());
        s.insert("apply", a);
        return ok("申请已提交");
    }

    private static JsonObject questionView(ApiServer s, JsonObject req) {
        JsonObject q = s.find("question", "reid", id(req, "reid"));
        if (q == null) {
            return fail(FAIL, "问题不存在");
        }
        JsonObject reply = page(req, s.select("answer", o -> id(o, "quid") == id(q, "reid")));
        reply.add("object", q);
        return reply;
    }

    private static JsonObject questionSave(ApiServer s, JsonObject req) {
        JsonObject u = s.user(req);
        JsonObject q = req.has("reid") ? s.find("question", "reid", id(req, "reid")) : new JsonObject();
        if (u == null || q == null || (req.has("reid") && id(q, "usid") != id(req, "usid"))) {
            return fail(FAIL, "问题不存在");
        }
        if (str(req, "text") == null || str(req, "text").isEmpty()) {
            return fail(FAIL, "请输入问题内容");
        }
        q.remove("dest");
        q.remove("labe");
        copy(req, q, "usid", "text", "nknm", "head", "dest", "labe", "sour");
        q.addProperty("denm", s.regionNames("dest", str(q, "dest")));
        q.addProperty("lanm", s.codeNames(15, str(q, "labe")));
        if (!req.has("reid")) {
            q.addProperty("ctme", now());
            q.addProperty("anum", 0);
            s.insert("question", q);
        }
        return ok("提交成功");
    }

    private static JsonObject questionDelete(ApiServer s, JsonObject req) {
        if (s.delete("question", "usid", id(req, "usid"), ids(req)) == 0) {
            return fail(FAIL, "问题不存在");
        }
        s.table("answer").asList().removeIf(a -> id(a.getAsJsonObject(), "quid") == id(req, "reid"));
        return ok("删除成功");
    }

    private static JsonObject answerSave(ApiServer s, JsonObject req) {
        JsonObject q = s.find("question", "reid", id(req, "quid"));
        JsonObject a = req.has("reid") ? s.find("answer", "reid", id(req, "reid")) : new JsonObject();
        if (s.user(req) == null || q == null || a == null || (req.has("reid") && id(a, "usid") != id(req, "usid"))) {
            return fail(FAIL, "回答不存在");
        }
        if (str(req, "text") == null || str(req, "text").isEmpty()) {
            return fail(FAIL, "请输入回答内容");
        }
        copy(req, a, "quid", "usid", "text", "nknm", "head", "sour");
        if (req.has("reid")) {
            a.addProperty("utme", now());
        } else {
            a.addProperty("ctme", now());
            a.addProperty("pnum", 0);
            a.addProperty("snum", 0);
            s.insert("answer", a);
            q.addProperty("anum", num(q, "anum", 0) + 1);
        }
        return ok("提交成功");
    }

    private static JsonObject answerDelete(ApiServer s, JsonObject req) {
        JsonObject a = s.find("answer", "reid", id(req, "reid"));
        if (a == null || s.delete("answer", "usid", id(req, "usid"), ids(req)) == 0) {
            return fail(FAIL, "回答不存在");
        }
        JsonObject q = s.find("question", "reid", id(a, "quid"));
        q.addProperty("anum", num(q, "anum", 1) - 1);
        return ok("删除成功");
    }

    private static JsonObject messageLoad(ApiServer s, JsonObject req) {
        JsonObject m = s.find("message", "reid", id(req, "reid"));
        if (m == null || id(m, "usid") != id(req, "usid")) {
            return fail(FAIL, "消息不存在");
        }
        m.addProperty("read", 1);
        return ok(m);
    }

    private static JsonObject customizeFirst(ApiServer s, JsonObject req) {
        if (str(req, "star") == null || s.regionName("place", str(req, "star")) == null) {
            return fail(FAIL, "请选择出发城市");
        }
        if (s.user(req) == null) {
            if (!s.checkCode(req, str(req, "utel"))) {
                return fail(FAIL, "验证码错误");
            }
            s.checkedPhones.add(str(req, "utel"));
        }
        return ok("成功");
    }

    /**
     * The order's names, worked out from its codes: cities, themes, ticket, guide, experience and
     * to-do.
     */
    private static void names(ApiServer s, JsonObject o) {
        o.addProperty("stnm", s.regionName("place", str(o, "star")));
        o.addProperty("denm", s.regionNames("dest", str(o, "dest")));
        o.addProperty("thnm", s.codeNames(6, str(o, "them")));
        o.addProperty("spnm", s.codeName(12, str(o, "spet")));
        o.addProperty("plnm", s.codeName(9, str(o, "plan")));
        o.addProperty("exnm", s.codeName(10, str(o, "expr")));
        o.addProperty("itnm", s.codeNames(11, str(o, "item")));
    }

    private static final String[] ORDER_KEYS = {"utel", "star", "dest", "them", "item", "stme", "otme", "anum", "onum", "cnum", "mnum", "spet", "plan", "expr", "mark", "gues"};

    private static JsonObject customizeExecute(ApiServer s, JsonObject req) {
        if (s.user(req) == null && !s.checkedPhones.contains(str(req, "utel"))) {
            return fail(FAIL, "请先登录");
        }
        JsonObject o = new JsonObject();
        copy(req, o, "usid", "taid");
        copy(req, o, ORDER_KEYS);
        names(s, o);
        if (str(o, "stnm") == null || str(o, "denm") == null) {
            return fail(FAIL, "请选择出发城市和目的地");
        }
        // A request to one designer gets that designer's detailed plan; others get the simple plans.
        o.addProperty("sflg", o.has("taid") ? 1 : 0);
        o.addProperty("oste", 3);
        o.addProperty("otim", System.currentTimeMillis());
        s.insert("order", o);
        s.checkedPhones.remove(str(o, "utel"));
        s.message(id(o, "usid"), 2, "订单已提交", "您的定制需求（" + str(o, "stnm") + " → " + str(o, "denm") + "）已提交，定制师的方案已送达。");
        return ok("提交成功");
    }

    private static boolean inState(JsonObject o, int stae) {
        int oste = num(o, "oste", 0);
        switch (stae) {
            case 1:
                return oste <= 3;
            case 2:
                return oste == 4 || oste == 6 || oste == 7;
            case 3:
                return oste == 5;
            case 4:
                return oste == 8;
            default:
                return true;
        }
    }

    private static JsonObject orderList(ApiServer s, JsonObject req) {
        List<JsonObject> mine = newest(s.select("order", o -> id(o, "usid") == id(req, "usid")));
        int stae = num(req, "stae", 0);
        JsonObject reply = page(req, mine.stream().filter(o -> inState(o, stae)).collect(Collectors.toList()));
        JsonObject counts = new JsonObject();
        counts.addProperty("anum", mine.size());
        counts.addProperty("cnum", mine.stream().filter(o -> inState(o, 1)).count());
        counts.addProperty("wnum", mine.stream().filter(o -> inState(o, 2)).count());
        counts.addProperty("fnum", mine.stream().filter(o -> inState(o, 3)).count());
        counts.addProperty("onum", mine.stream().filter(o -> inState(o, 4)).count());
        reply.add("object", counts);
        return reply;
    }


    private static JsonObject orderLoad(ApiServer s, JsonObject req) {
        JsonObject o = s.find("order", "reid", id(req, "reid"));
        if (o == null || id(o, "usid") != id(req, "usid")) {
            return fail(FAIL, "订单不存在");
        }
        List<JsonObject> plans = num(o, "sflg", 0) == 1
                ? s.select("detailPlan", p -> true)
                : s.select("simplePlan", p -> true);
        JsonObject reply = page(req, plans);
        reply.add("object", o);
        JsonArray list = new JsonArray();
        if (str(o, "gues") != null) {
            for (JsonElement g : JsonParser.parseString(str(o, "gues")).getAsJsonArray()) {
                JsonObject guest = new JsonObject();
                guest.add("guid", g.getAsJsonObject().get("reid"));
                list.add(guest);
            }
        }
        reply.add("list", list);
        return reply;
    }

    private static JsonObject orderUpdate(ApiServer s, JsonObject req) {
        JsonObject o = s.find("order", "reid", id(req, "reid"));
        if (o == null || id(o, "usid") != id(req, "usid")) {
            return fail(FAIL, "订单不存在");
        }
        if (num(o, "oste", 0) >= 5) {
            return fail(FAIL, "订单已付款，不能修改");
        }
        for (String k : ORDER_KEYS) {
            o.remove(k);
        }
        copy(req, o, ORDER_KEYS);
        names(s, o);
        s.message(id(o, "usid"), 2, "订单已修改", "您的订单（" + str(o, "stnm") + " → " + str(o, "denm") + "）已修改。");
        return ok("修改成功");
    }

    private static JsonObject detailPlan(ApiServer s, JsonObject req) {
        JsonObject o = s.find("order", "reid", id(req, "dmid"));
        if (o == null || id(o, "usid") != id(req, "usid") || num(o, "sflg", 0) != 1) {
            return fail(FAIL, "方案不存在");
        }
        JsonObject plan = s.select("detailPlan", p -> true).get(0).deepCopy();
        plan.add("orid", o.get("reid"));
        plan.add("dmid", o.get("reid"));
        return ok(plan);
    }

}
