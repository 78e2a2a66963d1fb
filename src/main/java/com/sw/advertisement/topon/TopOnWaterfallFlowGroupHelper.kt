/*
 * Builds the channel label reported to the TopOn SDK and passes it as the only "channel" entry of
 * a custom map to ATSDK.initCustomMap. Each method starts from the base channel and appends the
 * sub-channel. Then, only in app-store mode, a stored store channel replaces the whole value. The
 * three methods differ only in which channel getters they call and which store channels they
 * check.
 */
package com.sw.advertisement.topon

import android.content.Context
import android.text.TextUtils
import com.anythink.core.api.ATSDK
import com.sw.basiclib.analysis.appstore.SpAppStoreSh
import com.sw.basiclib.analysis.appstore.SpAppStoreTf
import com.sw.basiclib.utils.AppStoreHelper
import com.sw.basiclib.utils.ChannelHelper

/**
 *  topon 自定义信息设置
 *
 */
object TopOnWaterfallFlowGroupHelper {


    /**
     * 设置 TopOn 自定义 channel：渠道(带子渠道)，应用商店渠道优先
     */
    @JvmStatic
    fun init(context: Context) {
        // Uses the Context-taking channel getters, unlike the two update methods below.
        var channel = ChannelHelper.getChannel(context)
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(context))) {
            // For example, channel "a" and sub-channel "b" give "a_b"; an empty sub-channel leaves
            // "a" unchanged.
            channel = channel + "_" + ChannelHelper.getSubChannel(context)
        }
        // The Sh store channel wins over the Tf one, and either replaces the value entirely,
        // sub-channel included; neither applies when AppStoreHelper.isAppStore() is false.
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore()) {
            channel = SpAppStoreSh.getAppStoreShChannel()
        } else if (!TextUtils.isEmpty(SpAppStoreTf.getAppStoreTfChannel()) && AppStoreHelper.isAppStore()) {
            channel = SpAppStoreTf.getAppStoreTfChannel()
        }
        // A new map is built on every call, so each call passes only the channel just computed.
        val map: MutableMap<String, Any> = HashMap()
        map["channel"] = channel
        ATSDK.initCustomMap(map)
    }

    @JvmStatic
    fun updateCustomInfo() {
        var channel =
            ChannelHelper.getChannel()
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel())) {
            channel = channel + "_" + ChannelHelper.getSubChannel()
        }
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore()) {
            channel = SpAppStoreSh.getAppStoreShChannel()
        } else if (!TextUtils.isEmpty(SpAppStoreTf.getAppStoreTfChannel()) && AppStoreHelper.isAppStore()) {
            channel = SpAppStoreTf.getAppStoreTfChannel()
        }
        val map: MutableMap<String, Any> = HashMap()
        map["channel"] = channel
        ATSDK.initCustomMap(map)
    }


    @JvmStatic
    fun updateShCustomInfo() {
        var channel =
            ChannelHelper.getChannel()
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel())) {
            channel = channel + "_" + ChannelHelper.getSubChannel()
        }
        // Only the Sh store channel is checked here, so a Tf store channel is ignored and the
        // channel_sub value is kept.
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore()) {
            channel = SpAppStoreSh.getAppStoreShChannel()
        }
        val map: MutableMap<String, Any> = HashMap()
        map["channel"] = channel
        ATSDK.initCustomMap(map)
    }
}
