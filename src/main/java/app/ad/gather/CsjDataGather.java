/*
 * Reads app details for the three ad kinds from an ad object through parseCsjAd. That method tries
 * the server rules for the kind and then one fixed rule, and returns the result of the first rule
 * whose extracted object holds a JSON string that parses.
 */
package app.ad.gather;

import app.ad.util.ValueExtractor;
import app.ad.util.JsonParser;

import android.text.TextUtils;

import com.sw.gather.model.AdInfo;
import com.sw.gather.model.CsjData;
import com.sw.gather.v6335.BaseGather;

import java.util.ArrayList;
import java.util.List;

public class CsjDataGather extends BaseGather {


    /**
     * A rule whose object is found but whose JSON does not parse is skipped, and the next rule is
     * tried; null comes back only when every rule fails this way.
     */
    public final AdInfo parseCsjAd(Object object, List<String[]> extraRule, int type) {
        for (String[] rule : extraRule) {
            Object tempAdObj = ValueExtractor.extract(object, rule, 0);
            if (tempAdObj != null) {
                String[] adDataReq = getKeys(rule, 1);
                String[] actionReq = getKeys(rule, 2);
                String[] appNameReq = getKeys(rule, 3);
                String appName = getVal(tempAdObj, appNameReq);
                String action = getVal(tempAdObj, actionReq);
                String adStr = getVal(tempAdObj, adDataReq);
                CsjData csjData = JsonParser.parse(adStr, CsjData.class);
                if (csjData != null) {
                    // A blank app_name is filled from the name read through key group 3, so JSON
                    // without that field still yields a name.
                    if (TextUtils.isEmpty(csjData.getApp_name())) {
                        csjData.setApp_name(appName);
                    }
                    return new AdInfo(
                            csjData.getApp_name(),
                            csjData.getPackage_name(),
                            csjData.getApp_version(),
                            csjData.getDeveloper_name(),
                            action,
                            2, type);
                }
            }
        }
        return null;
    }

    @Override
    public AdInfo splash(Object adWrapper) {
        // built-in rule is tried after the server-supplied ones
        List<String[]> extraRule = new ArrayList<>(getServerRule(2, 0));
        extraRule.add(new String[]{"e", "vf", "a",
                "_V:c", "_V:ot", "_V:pv"});
        return parseCsjAd(adWrapper, extraRule, 0);
    }

    @Override
    public AdInfo interstitial(Object adWrapper) {
        List<String[]> extraRule = new ArrayList<>(getServerRule(2, 2));
        extraRule.add(new String[]{"e", "vf", "a",
                "_V:c", "_V:ot", "_V:pv"});
        return parseCsjAd(adWrapper, extraRule, 2);

    }

    @Override
    public AdInfo reward(Object adWrapper) {
        List<String[]> extraRule = new ArrayList<>(getServerRule(2, 1));
        // The reward rule differs from the splash and interstitial rule only in its first path
        // entry.
        extraRule.add(new String[]{"c", "vf", "a",
                "_V:c", "_V:ot", "_V:pv"});
        return parseCsjAd(adWrapper, extraRule, 1);
    }


}
