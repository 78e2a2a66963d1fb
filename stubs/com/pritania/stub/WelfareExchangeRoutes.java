package com.pritania.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The user's coins and activity, coins and activity earned by reward videos, collecting
 * products, and exchanging a product for coins (kept for the exchange list). Registered after
 * WelfareRoutes, whose product lists it marks with the user's collect state.
 */
class WelfareExchangeRoutes {

    /** Coins one reward video earns. */
    static final int VIDEO_SCORE = 260;
    /** Activity an exchange needs. */
    static final int NEED_ACTIVE = 3;

    static void register(StubServer s) {
        Store st = s.store;
        Map<String, Set<Integer>> collects = st.map("collects");
        List<Map<String, Object>> exchanges = st.list("exchanges");

        s.route("app/getUserScoreInfo", r -> {
            Store.User u = user(st, r);
            return u == null ? StubServer.fail("请先登录") : StubServer.ok(score(u));
        });
        s.route("app/addVideoScore", r -> {
            Store.User u = user(st, r);
            if (u == null) return StubServer.fail("请先登录");
            u.coins += VIDEO_SCORE;
            return StubServer.ok(score(u));
        });
        s.route("app/addActive", r -> {
            Store.User u = user(st, r);
            if (u == null) return StubServer.fail("请先登录");
            u.active += Integer.parseInt(r.param("count"));
            return StubServer.ok(score(u));
        });
        s.route("app/collectProduct", r -> {
            Store.User u = user(st, r);
            if (u == null) return StubServer.fail("请先登录");
            Set<Integer> set = collects.computeIfAbsent(u.id, k -> new CopyOnWriteArraySet<>());
            int pid = Integer.parseInt(r.param("pid"));
            boolean collect = !set.remove(pid) && set.add(pid);
            return StubServer.ok(collect);
        });
        s.route("app/getProductInfo", r -> {
            Map<String, Object> p = product(st, r);
            return p == null ? StubServer.fail("商品不存在") : StubServer.ok(p);
        });
        s.route("app/exchangeProduct", r -> {
            Store.User u = user(st, r);
            if (u == null) return StubServer.fail("请先登录");
            Map<String, Object> p = product(st, r);
            if (p == null) return StubServer.fail("商品不存在");
            int amount = ((Number) p.get("amount")).intValue();
            if (u.coins < amount) return StubServer.fail("金币不足");
            if (u.active < NEED_ACTIVE) return StubServer.fail("活跃度不足");
            u.coins -= amount;
            Map<String, Object> e = new LinkedHashMap<>(p);
            e.put("id", st.nextId());
            e.put("userId", u.id);
            e.put("type", r.param("type"));
            e.put("status", 4);
            e.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            exchanges.add(0, e);
            return StubServer.ok(score(u));
        });
        s.route("app/getExchangeList", r -> {
            Store.User u = user(st, r);
            if (u == null) return StubServer.fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : exchanges) if (u.id.equals(e.get("userId"))) list.add(e);
            return StubServer.ok(Collections.singletonMap("list", list));
        });

        // the product pages answer with the user's collect state
        for (String p : new String[]{"querySkinWelfareList", "queryEntityWelfareList",
                "queryCacheSkinWelfareList", "queryCacheEntityWelfareList"}) {
            StubServer.Handler[] page = new StubServer.Handler[1];
            page[0] = s.route("app/" + p, r -> {
                Object answer = page[0].handle(r);
                Set<Integer> set = r.userId() == null ? null : collects.get(r.userId());
                if (set != null && answer instanceof com.sw.basiclib.http.Result && ((com.sw.basiclib.http.Result<?>) answer).getResultBody() != null) {
                    Map<?, ?> body = (Map<?, ?>) ((com.sw.basiclib.http.Result<?>) answer).getResultBody();
                    for (Object o : (List<?>) body.get("list")) {
                        @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
                        m.put("collect", set.contains(((Number) m.get("pid")).intValue()));
                    }
                }
                return answer;
            });
        }
    }

    private static Store.User user(Store st, Req r) {
        String id = r.userId();
        return id == null ? null : st.users.get(id);
    }

    private static Map<String, Object> score(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("score", u.coins);
        m.put("active", u.active);
        m.put("needActive", NEED_ACTIVE);
        return m;
    }

    /** The product of the "pid" parameter, with its image url on this server, or null. */
    private static Map<String, Object> product(Store st, Req r) {
        int pid = Integer.parseInt(r.param("pid"));
        Map<Integer, List<Map<String, Object>>> products = st.map("welfare_products");
        for (List<Map<String, Object>> l : products.values()) {
            for (Map<String, Object> p : l) {
                if (((Number) p.get("pid")).intValue() == pid) {
                    Map<String, Object> m = new LinkedHashMap<>(p);
                    m.put("img", "http://" + r.header("Host") + "/img/" + pid + ".png");
                    return m;
                }
            }
        }
        return null;
    }
}
