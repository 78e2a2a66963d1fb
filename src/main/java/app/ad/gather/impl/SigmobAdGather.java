/*
 * Each ad kind is passed to BaseGather.reflex with gatherer 5's server rule. The kind number is 0
 * for splash, 1 for reward and 2 for interstitial, and it goes to both getServerRule and reflex.
 */
package app.ad.gather.impl;

import com.sw.gather.model.AdInfo;
import com.sw.gather.v6335.BaseGather;

/**
 * Only the server rules of gatherer 5; no built-in rule.
 */
public class SigmobAdGather extends BaseGather {

    @Override
    public AdInfo splash(Object adWrapper) {
        return reflex(adWrapper, getServerRule(5, 0), 5, 0);
    }

    @Override
    public AdInfo reward(Object adWrapper) {
        return reflex(adWrapper, getServerRule(5, 1), 5, 1);
    }

    @Override
    public AdInfo interstitial(Object adWrapper) {
        return reflex(adWrapper, getServerRule(5, 2), 5, 2);
    }
}
