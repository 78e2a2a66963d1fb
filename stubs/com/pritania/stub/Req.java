package com.pritania.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the stub server: parameters from the query, a form, a JSON object body or
 * multipart text parts; multipart files as bytes.
 */
public class Req {

    private final HttpExchange ex;
    private final Store store;
    private final String path;
    private final byte[] raw;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> parts = new HashMap<>();
    private final Map<String, String> partTypes = new HashMap<>();

    Req(HttpExchange ex, Store store) throws Exception {
        this.ex = ex;
        this.store = store;
        path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        raw = readAll(ex.getRequestBody());
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body());
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body().trim().startsWith("{")) {
            JsonObject o = JsonParser.parseString(body()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
            }
        }
    }

    public String method() {
        return ex.getRequestMethod();
    }

    public String path() {
        return path;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String body() {
        return new String(raw, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public byte[] part(String name) {
        return parts.get(name);
    }

    public String partType(String name) {
        return partTypes.get(name);
    }

    /** The user of the "token" header (or token / accessToken parameter), null if none. */
    public String userId() {
        String t = header("token") != null ? header("token") : param("token") != null ? param("token") : param("accessToken");
        return t == null ? null : store.tokens.get(t);
    }

    private void parseForm(String s) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void parseMultipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2; // past CRLF
            int next = indexOf(raw, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            String name = null, ctype = null;
            boolean file = false;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition")) {
                    name = line.replaceAll(".*\\bname=\"([^\"]*)\".*", "$1");
                    file = l.contains("filename=");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                parts.put(name, content);
                partTypes.put(name, ctype);
                if (!file) params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
