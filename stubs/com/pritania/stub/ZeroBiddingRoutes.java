package com.pritania.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Zero bidding: the products on auction (realName is the game an installed app's name is matched
 * against), the publicity of finished auctions, and per user the out-bid notices (sent until
 * read) and the won products (sent until received; receiving adds an exchange record with status
 * 4). outBid and won put a user's records in the store. Products use welfare pids, whose images
 * WelfareRoutes serves.
 */
public class ZeroBiddingRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        List<Map<String, Object>> products = st.list("bidding_products");
        List<Map<String, Object>> outs = st.list("bidding_out");
        List<Map<String, Object>> wins = st.list("bidding_success");
        for (Object[] p : new Object[][]{{2001, "和平精英 壁纸1", "和平精英", 120}, {1001, "王者荣耀 壁纸1", "王者荣耀", 90},
                {4001, "原神 壁纸1", "原神", 60}, {101001, "数码 壁纸1", "", 300}}) {
            products.add(map("pid", p[0], "name", p[1], "realName", p[2], "integral", p[3]));
        }
        List<Map<String, Object>> publicity = Arrays.asList(
                map("userName", "游客1024", "productName", "英雄联盟 壁纸1", "integral", 150),
                map("userName", "游客2048", "productName", "蛋仔派对 壁纸2", "integral", 80));

        s.route("bidding/queryBiddingProductList", r -> r.param("platformId") == null ? StubServer.fail("缺少platformId")
                : StubServer.ok(listOf(r, products, "img")));
        s.route("bidding/queryBiddingProductPublicityList", r -> r.param("platformId") == null ? StubServer.fail("缺少platformId")
                : StubServer.ok(Collections.singletonMap("list", publicity)));
        s.route("bidding/getOutBiddingInfo", r -> r.userId() == null ? StubServer.fail("请先登录")
                : StubServer.ok(listOf(r, mine(outs, r.userId(), "read"), "productImg")));
        s.route("bidding/readBiddingInfo", r -> {
            List<String> ids = Arrays.asList(String.valueOf(r.param("id")).split(","));
            int n = 0;
            for (Map<String, Object> o : outs) {
                if (o.get("userId").equals(r.userId()) && ids.contains(String.valueOf(o.get("id")))) {
                    o.put("read", true);
                    n++;
                }
            }
            return n == 0 ? StubServer.fail("记录不存在") : StubServer.ok("");
        });
        s.route("bidding/getBiddingSuccess", r -> r.userId() == null ? StubServer.fail("请先登录")
                : StubServer.ok(listOf(r, mine(wins, r.userId(), "received"), "img")));
        s.route("bidding/receiveBiddingProduct", r -> {
            for (Map<String, Object> w : mine(wins, r.userId(), "received")) {
                if (String.valueOf(w.get("id")).equals(r.param("id"))) {
                    w.put("received", true);
                    st.list("exchanges").add(0, map("id", st.nextId(), "pid", w.get("pid"), "name", w.get("name"),
                            "img", img(r, w.get("pid")), "userId", r.userId(), "type", r.param("typeId"), "status", 4,
                            "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                    return StubServer.ok("");
                }
            }
            return StubServer.fail("记录不存在");
        });
    }

    /** An out-bid notice for the user: the bid on the product was topped and integral coins go back. */
    public static Map<String, Object> outBid(Store st, String userId, int pid, int integral) {
        Map<String, Object> o = map("id", st.nextId(), "pid", pid, "integral", integral, "userId", userId, "read", false);
        st.list("bidding_out").add(o);
        return o;
    }

    /** A product the user won, to be received before endTime (ms). */
    public static Map<String, Object> won(Store st, String userId, int pid, long endTime) {
        Map<String, Object> w = map("id", st.nextId(), "pid", pid, "typeId", pid / 1000, "endTime", endTime,
                "userId", userId, "received", false);
        for (Map<String, Object> p : st.<Map<String, Object>>list("bidding_products")) {
            if (p.get("pid").equals(pid)) w.put("name", p.get("name"));
        }
        st.list("bidding_success").add(w);
        return w;
    }

    /** The user's records whose flag is not set yet. */
    private static List<Map<String, Object>> mine(List<Map<String, Object>> all, String userId, String flag) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : all) {
            if (m.get("userId").equals(userId) && !Boolean.TRUE.equals(m.get(flag))) l.add(m);
        }
        return l;
    }

    /** {list: copies of the records, each with its product's image url under key} */
    private static Map<String, Object> listOf(Req r, List<Map<String, Object>> records, String key) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : records) {
            Map<String, Object> c = new LinkedHashMap<>(m);
            c.put(key, img(r, m.get("pid")));
            l.add(c);
        }
        return Collections.singletonMap("list", l);
    }

    private static String img(Req r, Object pid) {
        return "http://" + r.header("Host") + "/img/" + pid + ".png";
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
