package com.pritania.stub;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad risk check: a device whose audio is being recorded (audioSource other than -999, i.e. a
 * screen recording) is a risk. Each check is kept in the list "device_check".
 */
class AdRoutes {

    static void register(StubServer s) {
        s.route("device/check", r -> {
            Map<String, Object> check = new HashMap<>();
            check.put("brand", r.param("brand"));
            check.put("model", r.param("model"));
            check.put("audioSource", r.param("audioSource"));
            boolean risk = !"-999".equals(r.param("audioSource"));
            check.put("risk", risk);
            s.store.list("device_check").add(check);
            Map<String, Object> answer = new HashMap<>();
            answer.put("risk", risk);
            return StubServer.ok(answer);
        });
    }
}
