/*
 * Collects splash, reward and interstitial ad details: each method builds an ordered rule list,
 * the server rules and then one fixed rule, and passes it to the inherited reflex with code 6 and
 * kind 0, 1 or 2.
 */
package app.ad.gather;

import com.sw.gather.model.AdInfo;
import com.sw.gather.v6335.BaseGather;

import java.util.ArrayList;
import java.util.List;

public class CacheAdGather extends BaseGather {
    @Override
    public AdInfo splash(Object adWrapper) {
        // built-in rule is tried after the server-supplied ones
        List<String[]> rule = new ArrayList<>(getServerRule(6, 0));
        rule.add(new String[]{"a", "mCacheAd", "e", "_V:F0|c", "_V:m", "_V:v", "_V:n", "_V:h"});
        return reflex(adWrapper, rule, 6, 0);
    }

    @Override
    public AdInfo reward(Object adWrapper) {
        // Copying into a new ArrayList keeps the append below from changing the list that
        // getServerRule returned.
        List<String[]> rule = new ArrayList<>(getServerRule(6, 1));
        rule.add(new String[]{"a", "mCacheAd", "e", "_V:j0|c", "_V:r", "_V:s", "_V:m", "_V:h"});
        return reflex(adWrapper, rule, 6, 1);
    }

    @Override
    public AdInfo interstitial(Object adWrapper) {
        List<String[]> rule = new ArrayList<>(getServerRule(6, 2));
        rule.add(new String[]{"a", "mCacheAd", "e", "_V:c|d", "_V:I", "_V:J", "_V:m", "_V:h"});
        return reflex(adWrapper, rule, 6, 2);
    }
}
