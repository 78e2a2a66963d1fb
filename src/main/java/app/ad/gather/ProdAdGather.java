/*
 * Collects splash, reward and interstitial ad details by appending one fixed rule to the server
 * rules for each kind and passing the list to the inherited reflex with code 4 and kind 0, 1 or 2.
 */
package app.ad.gather;

import com.sw.gather.model.AdInfo;
import com.sw.gather.v6335.BaseGather;

import java.util.ArrayList;
import java.util.List;

public class ProdAdGather extends BaseGather {

    @Override
    public AdInfo splash(Object adWrapper) {
        // built-in rule is tried after the server-supplied ones
        List<String[]> rule = new ArrayList<>(getServerRule(4, 0));
        rule.add(new String[]{"d", "mAdProd", "Q", "_V:q", "_V:C", "_V:D", "_V:y", "_V:"});
        return reflex(adWrapper, rule, 4, 0);
    }

    @Override
    public AdInfo reward(Object adWrapper) {
        List<String[]> rule = new ArrayList<>(getServerRule(4, 1));
        rule.add(new String[]{"a", "mAdProd", "B", "_V:k|q", "_V:C", "_V:D", "_V:y", "_V:"});
        return reflex(adWrapper, rule, 4, 1);
    }

    @Override
    public AdInfo interstitial(Object adWrapper) {
        List<String[]> rule = new ArrayList<>(getServerRule(4, 2));
        // The three fixed rules share their last four entries and differ only in their first four.
        rule.add(new String[]{"b", "mNativeInterstitialAdProd", "D", "_V:l|k", "_V:C", "_V:D", "_V:y", "_V:"});
        return reflex(adWrapper, rule, 4, 2);
    }
}
