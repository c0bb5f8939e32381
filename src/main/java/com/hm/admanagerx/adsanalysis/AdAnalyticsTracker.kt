package com.hm.admanagerx.adsanalysis

import android.content.Context

/**
 * Counts what happened to one loader's ads (requests, shows, impressions, clicks, failed
 * shows); the ad tracker list shows the title and the request count.
 */
class AdAnalyticsTracker(val context: Context) {
    var adsTitle: String = ""
    var totalRequests = 0
    var totalShows = 0
    var totalImpressions = 0
    var totalClicks = 0
    var totalShowFailed = 0

    fun trackAdRequest() {
        totalRequests++
    }

    fun trackAdShow() {
        totalShows++
    }

    fun trackAdImpression() {
        totalImpressions++
    }

    fun trackAdClicked() {
        totalClicks++
    }

    fun trackAdShowFailed() {
        totalShowFailed++
    }
}
