package com.applovin.exoplayer2

import android.content.Context
import app.ads.AdLogger

/** Merged ad-log helpers: the parts of a placement's log line or event name, joined. */
object h0_2 {

    /** Logs name + sep + type + what under tag. */
    @JvmStatic
    fun v(name: String, sep: String, type: Int?, what: String, tag: String) {
        AdLogger.logError(name + sep + type + what, tag)
    }

    /** Logs the ad event named name + sep + type + what. */
    @JvmStatic
    fun u(name: String, sep: String, type: Int?, what: String, context: Context) {
        AdLogger.logEvent(context, name + sep + type + what)
    }
}
