package com.pritania.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Login: a new device id gets a new user, a known one its user again; every login issues a
 * token, which later calls send in the "token" header.
 */
class LoginRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("user/login", r -> {
            String deviceId = r.param("deviceId");
            if (deviceId == null || deviceId.isEmpty()) return StubServer.fail("缺少设备号");
            Store.User u;
            synchronized (st) {
                u = st.userByDevice(deviceId);
                if (u == null) {
                    u = st.addUser(null, deviceId);
                    u.name = "游客" + u.id;
                    u.iconUrl = r.param("headUrl");
                    u.loginPlatform = r.param("loginPlatform");
                }
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", u.id);
            user.put("name", u.name);
            user.put("iconUrl", u.iconUrl);
            user.put("loginPlatform", u.loginPlatform);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("token", st.login(u));
            body.put("userInfo", user);
            return StubServer.ok(body);
        });
    }
}
