/*
 * Each ad kind is passed to BaseGather.reflex with gatherer 7's server rule. The kind number is 0
 * for splash, 1 for reward and 2 for interstitial, and it goes to both getServerRule and reflex.
 */
package app.ad.gather.impl;

import com.sw.gather.model.AdInfo;
import com.sw.gather.v6335.BaseGather;

/**
 * Only the server rules of gatherer 7; no built-in rule.
 */
public class SwAdGather extends BaseGather {

    @Override
    public AdInfo splash(Object adWrapper) {
        return reflex(adWrapper, getServerRule(7, 0), 7, 0);
    }

    @Override
    public AdInfo reward(Object adWrapper) {
        return reflex(adWrapper, getServerRule(7, 1), 7, 1);
    }

    @Override
    public AdInfo interstitial(Object adWrapper) {
        return reflex(adWrapper, getServerRule(7, 2), 7, 2);
    }
}
