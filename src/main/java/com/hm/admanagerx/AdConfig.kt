/*
 * Holds one ad placement's settings. A remote copy is read from Firebase Remote Config as JSON,
 * parsed with Gson and kept in a map shared by every instance. fetchAdConfigFromRemote looks in
 * that map first, so after a good parse, later calls for that name get the same object without
 * reading Remote Config again. Only successful parses are stored, so a missing or unparsable value
 * is read again on the next call.
 */
package com.hm.admanagerx

import androidx.annotation.Keep
import com.google.android.gms.ads.AdSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

@Keep
data class AdConfig
    (
    var adName: String? = null,
    var isAdShow: Boolean = false,
    var adId: String? = null,
    var adType: Int? = null,
    var adDesign: Int? = null,
    var isShowLoadingBeforeAd: Boolean? = null,
    var beforeAdLoadingTimeInMs: Long? = null,
    var refreshAdTimeInMs: Long? = null,
    var isAdLoadAgain: Boolean = false,
    var adSize: Int? = null,
    var nativeLayout: Int? = null,
    var fullScreenAdCount: Long = 0L,
    var fullScreenAdLoadOnCount: Long = 0L,
    var fullScreenAdSessionCount: Long = 0L,
    var userType: Int = 0,
    var adPosition: Int = 0,
    var fullScreenAdLoadingLayout: Int = R.layout.ad_loading_view,
    var nativeAdLayout: Int = R.layout.native_add_banner_view,
    var bannerAdSize: AdSize? = null,
    var bannerAdLoadingLayout: Int = R.layout.banner_ad_loading_view,
    var isAppOpenAdAppLevel: Boolean = false,
    var adCount: Int = 0,
    var applyABTest: Boolean = false,
    var iapFirstSession: Boolean = true,
    var iapFallback: Boolean = true
) {
    /**
     * The remote copy of this placement's config: the Remote Config value under [name] (JSON), or
     * null when none is set.
     */
    fun fetchAdConfigFromRemote(name: String): AdConfig? {
        // The same name returns the same cached object, so changes made to it are seen by later
        // callers.
        adConfigs?.get(name)?.let { return it }
        val json = try {
            FirebaseRemoteConfig.getInstance().getString(name)
        } catch (e: Exception) {
            ""
        }
        // A read that threw and a key with no value both arrive here as blank text and give null.
        if (json.isBlank()) return null
        val config = try {
            Gson().fromJson(json, AdConfig::class.java)
        } catch (e: Exception) {
            null
        } ?: return null
        // The map is created on the first successful parse, and again after anything sets
        // adConfigs back to null.
        val cache = adConfigs ?: HashMap<String, AdConfig>().also { adConfigs = it }
        cache[name] = config
        return config
    }

    companion object {
        // Remote configs read so far, by placement name; cleared to read them again
        @JvmStatic
        var adConfigs: HashMap<String, AdConfig>? = null
    }
}
