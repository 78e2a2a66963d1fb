package com.pritania.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stub server's memory: users, their tokens, and per-area data (lists, maps) that the
 * routes of each area keep.
 */
public class Store {

    public static class User {
        public String id;
        public String name;
        public String iconUrl;
        public String deviceId;
        public String loginPlatform;
        public double coins;
        public int active;
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** token -> user id */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, Object> data = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    public int nextId() {
        return ids.incrementAndGet();
    }

    public User addUser(String name, String deviceId) {
        User u = new User();
        u.id = String.valueOf(nextId());
        u.name = name;
        u.deviceId = deviceId;
        users.put(u.id, u);
        return u;
    }

    public User userByDevice(String deviceId) {
        for (User u : users.values()) {
            if (u.deviceId != null && u.deviceId.equals(deviceId)) return u;
        }
        return null;
    }

    /** A new token for the user. */
    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    public User userOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The list an area keeps under this name, created empty on first use. */
    @SuppressWarnings("unchecked")
    public <T> List<T> list(String name) {
        return (List<T>) data.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The map an area keeps under this name, created empty on first use. */
    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> map(String name) {
        return (Map<K, V>) data.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }
}
