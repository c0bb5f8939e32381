package com.applovin.impl.dispatch.clicks

import android.view.View
import app.dialogs.RateUsDialog
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity

/** scratch: the real ClickHandler cut to kinds 9 and 13, verbatim. */
class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
        9 -> {
            val dialog = target as RateUsDialog
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        13-> (target as DownloadGuideActivity).finish()
        }
    }
}
