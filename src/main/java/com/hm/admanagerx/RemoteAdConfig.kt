package com.hm.admanagerx

import androidx.annotation.Keep
import com.google.android.gms.ads.AdSize
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

@Keep
data class RemoteAdConfig
    (
    var adName: String? = null,
    var isAdShow: Boolean? = null,
    var adId: String? = null,
    var adType: Int? = null,
    var adDesign: Int? = null,
    var isShowLoadingBeforeAd: Boolean? = null,
    var beforeAdLoadingTimeInMs: Long? = null,
    var refreshAdTimeInMs: Long? = null,
    var isAdLoadAgain: Boolean? = null,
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
)
