package com.pritania.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sw.basiclib.http.Result2;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reporting endpoints: the bytedance activation report (encrypted body) and the reports of
 * SwTfHelper and KsEventReportHelper. Each report is kept in its list; the answer is code 0.
 */
class ReportRoutes {

    /** The key CryptoOffsiteUtils encrypts with. */
    static final String KEY = "pritania.offsite";

    static void register(StubServer s) {
        s.route("behaviors_tf/jl_v2/activate", r -> keep(s, "tt_event", decrypt(r.body()), null));
        for (String e : new String[]{"active", "reward_cpm", "ad_log", "retained_next_day", "token"}) {
            s.route("behaviors_tf/sw/" + e, r -> keep(s, "sw_tf", r.body(), e));
        }
        for (String e : new String[]{"event", "token"}) {
            s.route("behaviors_ks/" + e, r -> keep(s, "ks_event", r.body(), e));
        }
    }

    private static Result2<Integer> keep(StubServer s, String list, String json, String event) {
        Map<String, Object> report = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        if (event != null) report.put("event", event);
        // the reporter's user, when its token is known
        Store.User u = s.store.userOf((String) report.get("token"));
        if (u != null) report.put("userId", u.id);
        s.store.list(list).add(report);
        return new Result2<>(0, s.store.list(list).size());
    }

    static String decrypt(String body) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8);
    }
}
