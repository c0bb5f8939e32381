/*
 * Shows a rating dialog from the dialog_rateus layout and records when it was shown. Star changes
 * go to StarChangeListener, the later button to ClickHandler with code 9, and the positive button
 * to SwitchClickListener with code 3, each given this dialog. RateActionRunnable later reads
 * activity, binding and finishOnDismiss from here to act on the chosen rating.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.CustomRatingView

import app.adapter.SwitchClickListener
import app.download2.AppPrefs
import app.download2.ClientHolder
import com.applovin.impl.dispatch.clicks.ClickHandler

/**
 * When true, finishOnDismiss hides the positive button, and RateActionRunnable then leaves the
 * activity unfinished.
 */
class RateUsDialog(activity: FragmentActivity, val finishOnDismiss: Boolean) : Dialog(activity) {
    val canRate = true
    val activity : Activity = activity
    /**
     * Loaded from the starClicked preference each time onCreate runs, and false if the key was
     * never written.
     */
    var starClicked = false
    var binding: ClientHolder? = null
    var shown = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before any content is set, as Android requires.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = layoutInflater
        val inflate: View = layoutInflater.inflate(R.layout.dialog_rateus, null as ViewGroup?, false)
        // A missing child view fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        // Any child that can't be found stops onCreate with a NullPointerException that names its
        // resource ID.
        val btnLater = com.bumptech.glide.e_2.v(R.id.btn_later, inflate) as TextView?
            ?: throw missingView(R.id.btn_later)
        val btnPositive = com.bumptech.glide.e_2.v(R.id.btn_positive, inflate) as TextView?
            ?: throw missingView(R.id.btn_positive)
        val cardView2 = com.bumptech.glide.e_2.v(R.id.cardView2, inflate) as CardView?
            ?: throw missingView(R.id.cardView2)
        val guideline13 = com.bumptech.glide.e_2.v(R.id.guideline13, inflate) as Guideline?
            ?: throw missingView(R.id.guideline13)
        val ratingBar = com.bumptech.glide.e_2.v(R.id.ratingBar, inflate) as CustomRatingView?
            ?: throw missingView(R.id.ratingBar)
        val textView19 = com.bumptech.glide.e_2.v(R.id.textView19, inflate) as TextView?
            ?: throw missingView(R.id.textView19)
        val textView8 = com.bumptech.glide.e_2.v(R.id.textView8, inflate) as TextView?
            ?: throw missingView(R.id.textView8)
        // Slots: first is btn_later, second is btn_positive and fifth is the rating view.
        // RateActionRunnable relies on second being the positive button.
        binding = ClientHolder(
            inflate as ConstraintLayout,
            btnLater,
            btnPositive,
            cardView2,
            guideline13,
            ratingBar,
            textView19,
            textView8,
            6,
        )
        setContentView(inflate)
        // Stores the show time in epoch milliseconds under lastratingshownat, written
        // synchronously each time the dialog is created.
        AppPrefs(context).putLong2("lastratingshownat", System.currentTimeMillis())
        window?.setLayout(-1, -2)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val lp = window!!.attributes
        // 90% of the display width, e.g. a width of 720 pixels gives 648.
        lp.width = (0.9 * width).toInt()
        window?.setAttributes(lp)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(17)
        val prefs2 = AppPrefs(context).prefs
        starClicked = prefs2!!.getBoolean("starClicked", false)
        // When finishOnDismiss is true, btn_positive is hidden first. With canRate true, the
        // branch below still attaches SwitchClickListener to it, and with canRate false the button
        // would be hidden instead.
        binding?.let { binding ->
            if (finishOnDismiss) {
                (binding.second as TextView).visibility = View.GONE
            }
            (binding.fifth as CustomRatingView?)?.setOnStarChangeListener(StarChangeListener(this))
            (binding.first as TextView).setOnClickListener(ClickHandler(this,9))
            if (canRate) {
                (binding.second as TextView).setOnClickListener(SwitchClickListener(3, this, binding as ClientHolder
                )
                )
            } else {
                (binding.second as TextView).visibility = View.GONE
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
