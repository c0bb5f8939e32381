package com.applovin.impl.sdk

import ads.appopen.AppOpenManager

/** Posted runnables: kind 4 lets app-open ads show again; kind 3 (a player's placeholder) does nothing. */
class l0_2(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> AppOpenManager.isEnabled = true
        }
    }
}
