/*
 * Acts on a rating from RateUsDialog. Below 4 stars it sends a feedback email, otherwise it opens
 * the app's store listing. On both paths it dismisses the dialog and finishes the activity when
 * finishOnDismiss is false.
 */
package app.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import app.download4.AppUtils

class RateActionRunnable(val rating: Float, val dialog: RateUsDialog) : Runnable{
    override fun run() {
        // E.g. a rating of 3.5 takes the feedback path, and 4.0 takes the store path.
        if (rating < 4f) {
            AppUtils.sendFeedbackEmail(dialog.activity, rating)
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // When finishOnDismiss is false, the activity ends here. The binding's second view
            // then gets the feedback label and becomes visible.
            if (!dialog.finishOnDismiss){
                dialog.activity.finish()
            }
            (dialog.binding?.second as TextView?)?.text =
                dialog.context.resources.getString(R.string.feedback)
            (dialog.binding?.second as TextView?)?.visibility = View.VISIBLE
        } else {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val uri: Uri = Uri.parse("market://details?id=" + dialog.activity.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            // If no app handles the market URI, the listing is opened through its web address
            // instead.
            try {
                dialog.activity.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                dialog.activity.startActivity(Intent(
                    Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + dialog.activity.packageName)))
            }
            if (!dialog.finishOnDismiss) {
                dialog.activity.finish()
            }
        }
    }

}
