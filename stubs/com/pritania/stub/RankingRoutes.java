package com.pritania.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ranking prizes from the welfare products: a random skin (clock-in game) product, dealt from a
 * shuffled deck so two calls in a row differ, and the highest-priced product of a pid's type.
 */
class RankingRoutes {

    static void register(StubServer s) {
        Map<Integer, List<Map<String, Object>>> products = s.store.map("welfare_products");
        List<Map<String, Object>> deck = new ArrayList<>();
        AtomicInteger next = new AtomicInteger();
        s.route("ranking/getRandomClockInProduct", r -> {
            synchronized (deck) {
                if (deck.isEmpty()) {
                    products.forEach((type, l) -> {
                        if (type > 0 && type < 100) deck.addAll(l);
                    });
                    Collections.shuffle(deck);
                }
            }
            if (deck.isEmpty()) return StubServer.fail("暂无商品");
            return prize(r, deck.get(next.getAndIncrement() % deck.size()));
        });
        s.route("ranking/getHighPriceProduct", r -> {
            int pid;
            try {
                pid = Integer.parseInt(r.param("pid"));
            } catch (NumberFormatException e) {
                return StubServer.fail("商品不存在");
            }
            List<Map<String, Object>> type = products.get(pid / 1000);
            if (type == null || type.stream().noneMatch(p -> (int) p.get("pid") == pid)) return StubServer.fail("商品不存在");
            Map<String, Object> high = type.get(0);
            for (Map<String, Object> p : type) {
                if ((int) p.get("price") > (int) high.get("price")) high = p;
            }
            return prize(r, high);
        });
    }

    /** {product} with the image on this server's address. */
    private static Object prize(Req r, Map<String, Object> product) {
        Map<String, Object> p = new LinkedHashMap<>(product);
        p.put("img", "http://" + r.header("Host") + "/img/" + p.get("pid") + ".png");
        p.put("imgs", p.get("img"));
        return StubServer.ok(Collections.singletonMap("product", p));
    }
}
