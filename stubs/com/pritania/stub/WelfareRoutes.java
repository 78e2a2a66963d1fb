package com.pritania.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Welfare types (skin, entity and the new skin list) and their products, paged by page and
 * pageSize; product images are PNGs served under img/. Also feedback (kept) and today's sign-in
 * state.
 */
class WelfareRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        List<Map<String, Object>> skin = st.list("welfare_types_skin");
        List<Map<String, Object>> entity = st.list("welfare_types_entity");
        List<Map<String, Object>> skinNew = st.list("welfare_types_skin_new");
        Map<Integer, List<Map<String, Object>>> products = st.map("welfare_products");
        skin.add(type(-99, "推荐", ""));
        for (Object[] t : new Object[][]{{1, "王者荣耀", 45}, {2, "和平精英", 20}, {3, "英雄联盟", 12}, {4, "原神", 8}}) {
            skin.add(type((int) t[0], (String) t[1], (String) t[1]));
            products.put((int) t[0], products((int) t[0], (String) t[1], (int) t[2]));
        }
        skinNew.addAll(skin);
        skinNew.add(type(5, "蛋仔派对", "蛋仔派对"));
        products.put(5, products(5, "蛋仔派对", 6));
        for (Object[] t : new Object[][]{{101, "数码", 10}, {102, "零食", 6}}) {
            entity.add(type((int) t[0], (String) t[1], ""));
            products.put((int) t[0], products((int) t[0], (String) t[1], (int) t[2]));
        }
        // 推荐: the hot products of every skin type
        List<Map<String, Object>> hot = new ArrayList<>();
        for (List<Map<String, Object>> l : products.values()) {
            for (Map<String, Object> p : l) if (Boolean.TRUE.equals(p.get("hot"))) hot.add(p);
        }
        products.put(-99, hot);
        for (List<Map<String, Object>> l : products.values()) {
            for (Map<String, Object> p : l) {
                int pid = (int) p.get("pid");
                s.route("img/" + pid + ".png", r -> StubServer.png(90, 160, (pid * 0.137f) % 1f));
            }
        }

        s.route("app/getSkinWelfareType", r -> types(r, skin));
        s.route("app/getSkinWelfareTypeNew", r -> types(r, skinNew));
        s.route("app/getEntityWelfareType", r -> types(r, entity));
        for (String p : new String[]{"querySkinWelfareList", "queryEntityWelfareList",
                "queryCacheSkinWelfareList", "queryCacheEntityWelfareList"}) {
            s.route("app/" + p, r -> page(r, products));
        }

        s.route("feedback/feedback", r -> {
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) return StubServer.fail("反馈内容不能为空");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userId", r.userId());
            f.put("content", content);
            f.put("time", System.currentTimeMillis());
            st.list("feedback").add(f);
            return StubServer.ok("");
        });
        s.route("app/querySignData", r -> {
            String uid = r.userId();
            if (uid == null) return StubServer.fail("请先登录");
            Set<String> days = st.<String, Set<String>>map("sign_days").computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArraySet<>());
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("isSign", days.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            state.put("signDays", days.size());
            return StubServer.ok(state);
        });
    }

    private static Object types(Req r, List<Map<String, Object>> types) {
        if (r.param("appId") == null || r.param("appId").isEmpty()) return StubServer.fail("缺少appId");
        return StubServer.ok(java.util.Collections.singletonMap("list", types));
    }

    /** One page of a type's products, with image urls on this server's address. */
    private static Object page(Req r, Map<Integer, List<Map<String, Object>>> products) {
        List<Map<String, Object>> all;
        try {
            all = products.get(Integer.parseInt(r.param("id")));
        } catch (NumberFormatException e) {
            all = null;
        }
        if (all == null) return StubServer.fail("分类不存在");
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int size = r.param("pageSize") == null ? 20 : Integer.parseInt(r.param("pageSize"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
            Map<String, Object> p = new LinkedHashMap<>(all.get(i));
            p.put("img", "http://" + r.header("Host") + "/img/" + p.get("pid") + ".png");
            // detail images only for the entity goods; skins have none
            if ((int) p.get("pid") > 100 * 1000) p.put("imgs", p.get("img"));
            list.add(p);
        }
        return StubServer.ok(java.util.Collections.singletonMap("list", list));
    }

    private static Map<String, Object> type(int id, String title, String realName) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("title", title);
        t.put("realName", realName);
        return t;
    }

    private static List<Map<String, Object>> products(int typeId, String title, int count) {
        List<Map<String, Object>> l = new ArrayList<>();
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 1; i <= count; i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("pid", typeId * 1000 + i);
            p.put("name", title + " 壁纸" + i);
            p.put("realName", typeId > 100 ? "" : title);
            p.put("price", 6 + i % 5 * 10);
            p.put("amount", 600 + i * 100);
            p.put("hot", i <= 2);
            p.put("createTime", today);
            l.add(p);
        }
        return l;
    }
}
