/*
 * Turns JSON text into an object of the given class, using one Gson instance shared by every call.
 */
package app.ad.util;

import com.google.gson.Gson;

public class JsonParser {

    private static final Gson GSON = new Gson();

    /**
     * Null for null or malformed json.
     */
    public static <T> T parse(String json, Class<T> cls) {
        // Gson signals bad syntax with a RuntimeException, which becomes a null result here.
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
