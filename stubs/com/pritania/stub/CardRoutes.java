package com.pritania.stub;

import com.sw.basiclib.http.Result2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cards (nine types with logo PNGs; a draw adds one card of the chosen type, a charge adds 10
 * power), the clock-in list and today's clock-in, and the new-user welfare types.
 */
class CardRoutes {

    static final String[] CARDS = {"王者荣耀", "和平精英", "英雄联盟", "原神", "蛋仔派对", "金铲铲之战", "穿越火线", "第五人格", "火影忍者"};

    /** One user's cards, as the app reads them. */
    static class Card {
        int count;
        int power;
        List<String> records = new ArrayList<>();
    }

    static void register(StubServer s) {
        Store st = s.store;
        Map<String, Card> cards = st.map("cards");
        s.route("card/getDrawCardType", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < CARDS.length; i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", i + 1);
                t.put("name", CARDS[i] + "卡");
                t.put("realName", CARDS[i]);
                t.put("logo", "http://" + r.header("Host") + "/img/card_" + (i + 1) + ".png");
                list.add(t);
            }
            return StubServer.ok(Collections.singletonMap("list", list));
        });
        for (int i = 1; i <= CARDS.length; i++) {
            int id = i;
            s.route("img/card_" + i + ".png", r -> StubServer.png(48, 48, id / 9f));
        }
        s.route("card/drawCard", r -> {
            if (r.userId() == null) return StubServer.fail("请先登录");
            int type = r.param("typeId") == null ? 0 : Integer.parseInt(r.param("typeId"));
            if (type < 1 || type > CARDS.length) return StubServer.fail("请选择卡片");
            Card c = cards.computeIfAbsent(r.userId(), k -> new Card());
            synchronized (c) {
                c.count++;
                c.records.add(0, "抽到" + CARDS[type - 1] + "卡");
                if (c.records.size() > 10) c.records.remove(10);
                return StubServer.ok(c);
            }
        });
        s.route("card/addPower", r -> {
            if (r.userId() == null) return StubServer.fail("请先登录");
            Card c = cards.computeIfAbsent(r.userId(), k -> new Card());
            synchronized (c) {
                c.power += 10;
                return StubServer.ok(c);
            }
        });

        // code/data answers: 1 is success
        List<Map<String, Object>> clockIns = new ArrayList<>();
        for (String name : new String[]{"王者荣耀", "null", "和平精英", "", "原神"}) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", clockIns.size() + 1);
            c.put("name", name.isEmpty() || name.equals("null") ? "每日任务" + (clockIns.size() + 1) : name);
            c.put("realName", name);
            clockIns.add(c);
        }
        s.route("clock/getClockInList", r -> new Result2<>(1, clockIns));
        s.route("clock/clockIn", r -> {
            if (r.userId() == null || r.param("id") == null) return new Result2<>(0, null);
            Set<String> days = st.<String, Set<String>>map("clock_in_days").computeIfAbsent(r.userId(), k -> new java.util.concurrent.CopyOnWriteArraySet<>());
            // once a day, whichever item
            return days.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) ? new Result2<>(1, null) : new Result2<>(0, null);
        });

        // the skin types without 推荐
        s.route("app/getNewUserWelfareType", r -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> t : st.<Map<String, Object>>list("welfare_types_skin")) {
                if ((int) t.get("id") > 0) types.add(t);
            }
            return StubServer.ok(Collections.singletonMap("list", types));
        });
    }
}
