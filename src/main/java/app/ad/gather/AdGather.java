package app.ad.gather;

import com.sw.gather.model.AdInfo;

import org.json.JSONException;

/**
 * Reads the advertiser's app data out of a loaded ad adapter, one method per ad kind.
 */
public interface AdGather {

    AdInfo splash(Object adWrapper) throws JSONException;

    AdInfo reward(Object adWrapper) throws JSONException;

    AdInfo interstitial(Object adWrapper) throws JSONException;
}
