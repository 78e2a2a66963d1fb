/*
 * Builds AdInfo with platform 0 for the three ad kinds by walking the server rules and then a
 * fixed rule shared by all three kinds, stopping at the first rule that extracts a usable object.
 * If that object is already a JSONObject, named sub-objects of it are read for app name, version,
 * package, size, download link, corporation and icon. Otherwise the rule's data string is parsed
 * as JSON, and its ext object supplies the same fields. Later matches overwrite earlier ones, so
 * the order of the checks decides which source wins.
 */
package app.ad.gather;

import app.ad.util.ValueExtractor;

import android.text.TextUtils;

import com.sw.gather.model.AdInfo;
import com.sw.gather.v6335.BaseGather;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAdGather extends BaseGather {

    /**
     * JSONException escapes when a key is present but its value has the wrong type, for example an
     * ext holding a string, because getJSONObject, getString and getLong are used after has; only
     * the constructor parse in the second branch is caught.
     */
    public final AdInfo parseJsonAd(Object objectAd, List<String[]> extraRule, int type) throws JSONException {
        for (String[] rule : extraRule) {
            Object ad = ValueExtractor.extract(objectAd, rule, 0);
            if (ad != null) {
                // A JSONObject result always returns from this branch, even when none of the data
                // keys match, so later rules are not tried; in that case the result holds only the
                // action and the app name.
                if (ad instanceof JSONObject) {
                    JSONObject adJson = (JSONObject) ad;
                    AdInfo adInfo = new AdInfo();
                    adInfo.setPlatform(0);
                    adInfo.setType(type);

                    String[] adDataReq = getKeys(rule, 1);
                    String[] actionReq = getKeys(rule, 2);
                    String[] appNameReq = getKeys(rule, 3);

                    // These rule-derived values are defaults; any non-empty name found in the JSON
                    // below replaces the app name.
                    adInfo.setAction(getVal(adJson, actionReq));
                    adInfo.setAppName(getVal(adJson, appNameReq));

                    // Each key in group 1 that the object has is read in turn, and later keys
                    // overwrite fields set by earlier ones. Within one key the app name comes from
                    // appname, then ext.appname, then app_channel_info.app_name, each only when
                    // non-empty, so the last non-empty one wins.
                    for (String r : adDataReq) {
                        if (adJson.has(r)) {
                            JSONObject adJsonObject = adJson.getJSONObject(r);
                            if (adJsonObject.has("appname")) {
                                String str = adJsonObject.getString("appname");
                                if (!TextUtils.isEmpty(str)) {
                                    adInfo.setAppName(str);
                                }
                            }
                            if (adJsonObject.has("ext")) {
                                JSONObject ext = adJsonObject.getJSONObject("ext");
                                // optString gives an empty string when appname is missing, which
                                // the emptiness check then skips, so no has test is needed here.
                                String str = ext.optString("appname");
                                if (!TextUtils.isEmpty(str)) {
                                    adInfo.setAppName(str);
                                }
                                // Version, package, size and link from ext are set first and may
                                // be overwritten by the keys read from the sub-object itself
                                // below.
                                if (ext.has("appvername")) {
                                    adInfo.setAppVersion(ext.getString("appvername"));
                                }
                                if (ext.has("packagename")) {
                                    adInfo.setPackageName(ext.getString("packagename"));
                                }
                                if (ext.has("pkgsize")) {
                                    adInfo.setApkSize(ext.getLong("pkgsize"));
                                }
                                if (ext.has("pkgurl")) {
                                    adInfo.setDownloadUrl(ext.getString("pkgurl"));
                                }
                            }

                            // For the version, with ext.appvername "1.0", appvername "1.1" and
                            // app_channel_info.version_name "1.2" the result is "1.2"; if
                            // version_name were empty it would stay "1.1". Unlike the channel
                            // fields, these keys are copied even when empty.
                            if (adJsonObject.has("appvername")) {
                                adInfo.setAppVersion(adJsonObject.getString("appvername"));
                            }
                            if (adJsonObject.has("packagename")) {
                                adInfo.setPackageName(adJsonObject.getString("packagename"));
                            }
                            if (adJsonObject.has("app_channel_info")) {
                                JSONObject app_channel_info = adJsonObject.getJSONObject("app_channel_info");
                                if (app_channel_info.has("app_name")) {
                                    if (!TextUtils.isEmpty(app_channel_info.getString("app_name"))) {
                                        adInfo.setAppName(app_channel_info.getString("app_name"));
                                    }
                                }
                                if (app_channel_info.has("author_name")) {
                                    if (!TextUtils.isEmpty(app_channel_info.getString("author_name"))) {
                                        adInfo.setCorporationName(app_channel_info.getString("author_name"));
                                    }
                                }
                                if (app_channel_info.has("version_name")) {
                                    if (!TextUtils.isEmpty(app_channel_info.getString("version_name"))) {
                                        adInfo.setAppVersion(app_channel_info.getString("version_name"));
                                    }
                                }
                            }

                            // The top-level size key is apppkgsize, not pkgsize as inside ext.
                            if (adJsonObject.has("apppkgsize")) {
                                adInfo.setApkSize(adJsonObject.getLong("apppkgsize"));
                            }
                            if (adJsonObject.has("pkgurl")) {
                                adInfo.setDownloadUrl(adJsonObject.getString("pkgurl"));
                            }
                            // The icon link is read only along alist, then key "2025", then aid,
                            // then iconurl; any missing level leaves the icon unset.
                            if (adJsonObject.has("alist")) {
                                JSONObject alist = adJsonObject.getJSONObject("alist");
                                if (alist.has("2025")) {
                                    JSONObject jsonObject2025 = alist.getJSONObject("2025");
                                    if (jsonObject2025.has("aid")) {
                                        JSONObject aid = jsonObject2025.getJSONObject("aid");
                                        if (aid.has("iconurl")) {
                                            adInfo.setIcon(aid.getString("iconurl"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return adInfo;
                } else {
                    // Here the extracted value is not a JSONObject, so the three key groups are
                    // read from it with getVal, and the group 1 string is parsed as the ad JSON.
                    String[] adDataReq = getKeys(rule, 1);
                    String[] actionReq = getKeys(rule, 2);
                    String[] appNameReq = getKeys(rule, 3);
                    AdInfo adInfo = new AdInfo();
                    adInfo.setPlatform(0);
                    adInfo.setType(type);
                    adInfo.setAction(getVal(ad, actionReq));
                    adInfo.setAppName(getVal(ad, appNameReq));
                    JSONObject adObj = null;
                    // A string that is not valid JSON leaves adObj null, so this rule yields
                    // nothing and the loop moves on.
                    try {
                        adObj = new JSONObject(getVal(ad, adDataReq));
                    } catch (JSONException e) {
                        // not JSON: no extra ad data
                    }
                    if (adObj != null) {
                        // Only the ext object is read in this branch, and keys that the first
                        // branch takes from the top level, such as apppkgsize, are not looked at;
                        // the rule returns only when ext exists, otherwise the next rule is tried.
                        JSONObject adJsonObject = adObj.optJSONObject("ext");
                        if (adJsonObject != null) {
                            if (adJsonObject.has("appname")) {
                                String str = adJsonObject.getString("appname");
                                if (!TextUtils.isEmpty(str)) {
                                    adInfo.setAppName(str);
                                }
                            }
                            if (adJsonObject.has("appvername")) {
                                adInfo.setAppVersion(adJsonObject.getString("appvername"));
                            }
                            if (adJsonObject.has("packagename")) {
                                adInfo.setPackageName(adJsonObject.getString("packagename"));
                            }
                            if (adJsonObject.has("app_channel_info")) {
                                JSONObject app_channel_info = adJsonObject.getJSONObject("app_channel_info");
                                if (app_channel_info.has("app_name")) {
                                    if (!TextUtils.isEmpty(app_channel_info.getString("app_name"))) {
                                        adInfo.setAppName(app_channel_info.getString("app_name"));
                                    }
                                }
                                if (app_channel_info.has("author_name")) {
                                    if (!TextUtils.isEmpty(app_channel_info.getString("author_name"))) {
                                        adInfo.setCorporationName(app_channel_info.getString("author_name"));
                                    }
                                }
                                if (app_channel_info.has("version_name")) {
                                    if (!TextUtils.isEmpty(app_channel_info.getString("version_name"))) {
                                        adInfo.setAppVersion(app_channel_info.getString("version_name"));
                                    }
                                }
                            }
                            // Inside ext the size key is pkgsize, the same key the first branch
                            // reads from ext.
                            if (adJsonObject.has("pkgsize")) {
                                adInfo.setApkSize(adJsonObject.getLong("pkgsize"));
                            }
                            if (adJsonObject.has("pkgurl")) {
                                adInfo.setDownloadUrl(adJsonObject.getString("pkgurl"));
                            }
                            if (adJsonObject.has("alist")) {
                                JSONObject alist = adJsonObject.getJSONObject("alist");
                                if (alist.has("2025")) {
                                    JSONObject jsonObject2025 = alist.getJSONObject("2025");
                                    if (jsonObject2025.has("aid")) {
                                        JSONObject aid = jsonObject2025.getJSONObject("aid");
                                        if (aid.has("iconurl")) {
                                            adInfo.setIcon(aid.getString("iconurl"));
                                        }
                                    }
                                }
                            }
                            return adInfo;
                        }
                    }
                }
            }
        }
        // Null means no rule gave either a JSONObject or a string whose JSON holds an ext object.
        return null;
    }


    @Override
    public AdInfo splash(Object wrapperAd) throws JSONException {
        // built-in rule is tried after the server-supplied ones
        List<String[]> extraRule = new ArrayList<>(getServerRule(0, 0));
        // The fixed rule is the same for all three kinds; only the kind code passed to parseJsonAd
        // (0, 2 or 1) tells the results apart.
        extraRule.add(new String[]{"a", "a", "a", "m",
                "_V:c", "_V:c0", "_V:M"});
        return parseJsonAd(wrapperAd, extraRule, 0);

    }

    @Override
    public AdInfo interstitial(Object wrapperAd) throws JSONException {
        List<String[]> extraRule = new ArrayList<>(getServerRule(0, 2));
        extraRule.add(new String[]{"a", "a", "a", "m",
                "_V:c", "_V:c0", "_V:M"});
        return parseJsonAd(wrapperAd, extraRule, 2);
    }

    @Override
    public AdInfo reward(Object wrapperAd) throws JSONException {
        List<String[]> extraRule = new ArrayList<>(getServerRule(0, 1));
        extraRule.add(new String[]{"a", "a", "a", "m",
                "_V:c", "_V:c0", "_V:M"});
        return parseJsonAd(wrapperAd, extraRule, 1);
    }
}
