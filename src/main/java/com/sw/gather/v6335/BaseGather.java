package com.sw.gather.v6335;

import app.ad.gather.AdGather;
import app.ad.util.JsonParser;
import app.ad.util.ValueExtractor;

import com.sw.basiclib.utils.MmkvHelper;
import com.sw.gather.model.AdInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rule is a field path followed by "_V:" groups of keys joined by "|", e.g.
 * {"a", "mCacheAd", "e", "_V:F0|c", "_V:m"}: the path is followed from the adapter, then each group
 * is read from the object it reaches.
 */
public abstract class BaseGather implements AdGather {

    /**
     * MMKV key (MmkvHelper store) of the server rules for one pair, suffixed "gatherIndex_adKind";
     * the value is a JSON array of rules, each an array of strings.
     */
    public static final String SERVER_RULE_KEY = "gather_rule_";

    /**
     * adKind: 0 splash, 1 reward, 2 interstitial. Empty when no rule is kept.
     */
    protected List<String[]> getServerRule(int gatherIndex, int adKind) {
        String[][] rules = JsonParser.parse(MmkvHelper.getMmkv().decodeString(SERVER_RULE_KEY + gatherIndex + "_" + adKind, null), String[][].class);
        return rules == null ? new ArrayList<>() : Arrays.asList(rules);
    }

    /**
     * The keys of the n-th "_V:" group (from 1); empty when the rule has fewer groups.
     */
    protected String[] getKeys(String[] rule, int n) {
        for (String r : rule) {
            if (r.startsWith("_V:") && --n == 0) {
                return r.substring(3).split("\\|");
            }
        }
        return new String[0];
    }

    /**
     * The first non-null value among the keys, as a string.
     */
    protected String getVal(Object obj, String[] keys) {
        for (String key : keys) {
            Object v = ValueExtractor.extract(obj, key);
            if (v != null) {
                return String.valueOf(v);
            }
        }
        return null;
    }

    /**
     * The first rule whose path is present wins; its five groups are app name, package, version,
     * developer and action.
     */
    protected AdInfo reflex(Object adWrapper, List<String[]> rules, int gatherIndex, int adKind) {
        for (String[] rule : rules) {
            Object ad = ValueExtractor.extract(adWrapper, rule, 0);
            if (ad != null) {
                return new AdInfo(getVal(ad, getKeys(rule, 1)), getVal(ad, getKeys(rule, 2)),
                        getVal(ad, getKeys(rule, 3)), getVal(ad, getKeys(rule, 4)),
                        getVal(ad, getKeys(rule, 5)), gatherIndex, adKind);
            }
        }
        return null;
    }
}
