package app.ad.util;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Walks a field path through an object graph; every step is a JSONObject key or a declared field.
 */
public class ValueExtractor {

    /**
     * Follows rule[start..] up to the first "_V:" entry; null as soon as a step is missing.
     */
    public static Object extract(Object root, String[] rule, int start) {
        Object o = root;
        for (int i = start; o != null && i < rule.length && !rule[i].startsWith("_V:"); i++) {
            o = extract(o, rule[i]);
        }
        return o;
    }

    /**
     * One step: the key of a JSONObject, or the field of that name (superclasses too); null when missing.
     */
    public static Object extract(Object o, String name) {
        if (o instanceof JSONObject) {
            return ((JSONObject) o).opt(name);
        }
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // try the superclass
            }
        }
        return null;
    }
}
