package com.applovin.impl.dispatch.clicks

import android.content.Intent
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.LockViewActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.RetrieveEmailActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupCodeActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeViewWithIndicator

// SCRATCH (vault, local only): the vault kinds of ClickHandler, verbatim
class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
        22 -> (target as LockViewActivity).finish()
        23 -> (target as RetrieveEmailActivity).finish()
        24 -> (target as SetupCodeActivity).finish()
        else ->
        {
            val indicator = target as PasscodeViewWithIndicator
            val activity = indicator.passwordCheckListener!! as LockViewActivity
            activity.startActivity(Intent(activity, RetrieveEmailActivity::class.java))
            activity.finish()
        }
        }
    }
}
