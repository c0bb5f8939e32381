package app.dialogs

import android.os.Handler
import android.os.Looper
import app.download2.AppPrefs
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.CustomRatingView

/**
 * The rate dialog's star listener: a tap marks the dialog as rated ("starClicked", which the exit
 * flow reads) and, once the stars have shown, RateActionRunnable acts on the rating.
 */
class StarChangeListener(val dialog: RateUsDialog) : CustomRatingView.OnStarChangeListener {
    override fun onStarChange(view: CustomRatingView, rating: Float) {
        dialog.starClicked = true
        AppPrefs(dialog.context).putBoolean("starClicked", true)
        Handler(Looper.getMainLooper()).postDelayed(RateActionRunnable(rating, dialog), 300)
    }
}
