/*
 * Each ad kind is passed to BaseGather.reflex with gatherer 8's server rule. The kind number is 0
 * for splash, 1 for reward and 2 for interstitial, and it goes to both getServerRule and reflex.
 */
package app.ad.gather.impl;

import com.sw.gather.model.AdInfo;
import com.sw.gather.v6335.BaseGather;

/**
 * Only the server rules of gatherer 8; no built-in rule.
 */
public class OtherAdGather extends BaseGather {

    @Override
    public AdInfo splash(Object adWrapper) {
        return reflex(adWrapper, getServerRule(8, 0), 8, 0);
    }

    @Override
    public AdInfo reward(Object adWrapper) {
        return reflex(adWrapper, getServerRule(8, 1), 8, 1);
    }

    @Override
    public AdInfo interstitial(Object adWrapper) {
        return reflex(adWrapper, getServerRule(8, 2), 8, 2);
    }
}
