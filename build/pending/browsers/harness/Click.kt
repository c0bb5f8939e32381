// HARNESS STAND-IN (not committed): ClickHandler kind 18 only
package com.applovin.impl.dispatch.clicks

import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity

class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 18) (target as FacebookBrowserActivity).onBackPressed()
    }
}
