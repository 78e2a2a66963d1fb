package app.ad.gather.reflect;

/**
 * The same path walk as app.ad.util.ValueExtractor, under the name Dispatcher uses.
 */
public class ValueExtractor extends app.ad.util.ValueExtractor {

    public static Object extractPath(Object root, String[] path, int start) {
        return extract(root, path, start);
    }
}
