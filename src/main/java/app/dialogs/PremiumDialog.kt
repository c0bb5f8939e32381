/*
 * Builds the dialog's content in code: a vertical list with one TextView per plan string, in the
 * order monthly, annual, lifetime.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * The premium screen's info dialog (SubscriptionClickListener 2): lists the plans on offer.
 */
class PremiumDialog(val activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        // Padding is given in raw pixels, not dp.
        list.setPadding(32, 32, 32, 32)
        for (plan in intArrayOf(R.string.monthlysubs, R.string.annual_subs, R.string.life_time_subs)) {
            val text = TextView(context)
            text.setText(plan)
            list.addView(text)
        }
        setContentView(list)
    }
}
