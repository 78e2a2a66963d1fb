/*
 * Reads app details for the three ad kinds out of an ad object. Each public method lists the
 * server rules for its kind, appends a fixed rule and hands the list to parseCsjCreativeAd. That
 * method walks the rules in order and uses the first one whose path extracts an object. It reads
 * three strings from that object and decodes one of them as JSON. It prefers the JSON's app
 * fields, falls back to a nested dynamic creative when those are all blank, and otherwise builds
 * the result from whatever was read.
 */
package app.ad.gather;

import app.ad.util.ValueExtractor;
import app.ad.util.JsonParser;

import android.text.TextUtils;

import com.sw.gather.model.AdInfo;
import com.sw.gather.model.CsjData;
import com.sw.gather.model.CsjData2;
import com.sw.gather.v6335.BaseGather;

import java.util.ArrayList;
import java.util.List;

public class CsjCreativeGather extends BaseGather {

    /**
     * Returns null only when no rule extracts a non-null object; once one does, every path below
     * returns, so later rules are never tried even if that object's data is empty or unparseable.
     */
    public final AdInfo parseCsjCreativeAd(Object object, List<String[]> extraRule, int type) {
        for (String[] rule : extraRule) {
            Object tempAdObj = ValueExtractor.extract(object, rule, 0);
            if (tempAdObj != null) {
                // Key groups 1, 2 and 3 of the rule locate, on the extracted object, the string
                // parsed as JSON, the action text and the app name.
                String[] adDataReq = getKeys(rule, 1);
                String[] actionReq = getKeys(rule, 2);
                String[] appNameReq = getKeys(rule, 3);
                String appName = getVal(tempAdObj, appNameReq);
                String action = getVal(tempAdObj, actionReq);
                String adStr = getVal(tempAdObj, adDataReq);
                CsjData csjData = JsonParser.parse(adStr, CsjData.class);
                // isValid becomes true when any of app name, package name, developer name or the
                // separately read appName is non-null and, for strings, non-empty; for example an
                // empty app_name, a null package_name and developer "X" still count as valid.
                boolean isValid = false;
                if (csjData != null) {
                    Object[] values = new Object[]{
                            csjData.getApp_name(),
                            csjData.getPackage_name(),
                            csjData.getDeveloper_name(),
                            appName,
                    };
                    for (Object value : values) {
                        if (value != null) {
                            if (value instanceof String) {
                                if (TextUtils.isEmpty(value.toString())) {
                                    continue;
                                }
                            }
                            isValid = true;
                            break;
                        }
                    }
                }
                // no usable app fields: try the dynamic creative instead
                if (!isValid) {
                    CsjData2 csjData2 = JsonParser.parse(adStr, CsjData2.class);
                    if (csjData2 != null && csjData2.getCreative() != null) {
                        CsjData creativeData = null;
                        // When dynamic_creative holds text it is itself parsed as CsjData, and a
                        // successful parse supplies the app fields while the action comes from the
                        // creative's button_text instead of the rule's action key.
                        String dc = csjData2.getCreative().dynamic_creative;
                        if (!TextUtils.isEmpty(dc)) {
                            String _dc = dc.substring(1, dc.length() - 1);
                            creativeData = JsonParser.parse(dc, CsjData.class);
                        }
                        if (creativeData != null) {
                            return new AdInfo(
                                    creativeData.getApp_name(),
                                    creativeData.getPackage_name(),
                                    creativeData.getApp_version(),
                                    creativeData.getDeveloper_name(),
                                    csjData2.getCreative().button_text,
                                    3, type);
                        }
                    }
                }
                // Reached when the JSON had usable fields or the creative route gave nothing; with
                // no parsed JSON the result carries only appName and action, with empty package,
                // version and developer.
                if (csjData == null) {
                    return new AdInfo(
                            appName,
                            "",
                            "",
                            "",
                            action,
                            3, type);
                } else {
                    if (TextUtils.isEmpty(csjData.getApp_name())) {
                        csjData.setApp_name(appName);
                    }
                    return new AdInfo(
                            csjData.getApp_name(),
                            csjData.getPackage_name(),
                            csjData.getApp_version(),
                            csjData.getDeveloper_name(),
                            action,
                            3, type);
                }
            }
        }
        return null;
    }

    @Override
    public AdInfo splash(Object adWrapper) {
        // built-in rule is tried after the server-supplied ones
        List<String[]> extraRule = new ArrayList<>(getServerRule(3, 0));
        // The splash and interstitial rules differ in one path entry, and the reward rule differs
        // from the interstitial rule in its first entry.
        extraRule.add(new String[]{"e", "vf", "vf", "t", "dt", "g", "a",
                "_V:c", "_V:ot", "_V:pv"});
        return parseCsjCreativeAd(adWrapper, extraRule, 0);
    }

    @Override
    public AdInfo interstitial(Object adWrapper) {
        List<String[]> extraRule = new ArrayList<>(getServerRule(3, 2));
        extraRule.add(new String[]{"e", "vf", "vf", "t", "dt", "fo", "a",
                "_V:c", "_V:ot", "_V:pv"});
        return parseCsjCreativeAd(adWrapper, extraRule, 2);

    }

    @Override
    public AdInfo reward(Object adWrapper) {
        List<String[]> extraRule = new ArrayList<>(getServerRule(3, 1));
        extraRule.add(new String[]{"f", "vf", "vf", "t", "dt", "fo", "a",
                "_V:c", "_V:ot", "_V:pv"});
        return parseCsjCreativeAd(adWrapper, extraRule, 1);
    }


}
