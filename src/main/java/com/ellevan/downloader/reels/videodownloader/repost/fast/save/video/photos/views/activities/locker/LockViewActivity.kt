package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker

import android.os.Bundle
import android.widget.ImageView
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.UnlockAppView
import app.util.BrowserHost
import ia.PasswordCheckListener

/**
 * Asks for the saved passcode before the vault opens. UnlockAppView checks the code: the right one
 * opens PrivateVaultActivity, a wrong one is refused and shows "forgot password", which leads to
 * RetrieveEmailActivity.
 */
class LockViewActivity : BrowserHost(), PasswordCheckListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_view)
        findViewById<ImageView>(R.id.imageView13).setOnClickListener(ClickHandler(this, 22))
        findViewById<UnlockAppView>(R.id.unlock_app_view).setOnPasswordCheckListener(this)
    }
}
