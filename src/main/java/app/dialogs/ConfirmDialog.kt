/*
 * Builds a two-button confirmation dialog from the dialog_alert layout, with a title, an optional
 * message, a hidden checkbox and a progress bar. Callers set the text fields, the color and the
 * listeners array, then show the dialog. onCreate reads those values only once, so changes made
 * after it has run don't reach the views. Button clicks go through ButtonClickListener to the
 * listeners, and setLoading toggles the progress bar.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import app.download2.AppPrefs
import app.download2.ClientHolder

class ConfirmDialog(context: Context) : Dialog(context) {
    /**
     * An empty positiveText or negativeText keeps the label from the layout.
     */
    var positiveText: String = ""
    var negativeText: String = ""
    var title: String = ""
    var message: String? = null
    var textColor: Int? = null
    var binding: ClientHolder? = null
    /**
     * Two slots: index 0 answers the positive button and index 1 the negative one. Either slot may
     * stay null.
     */
    val listeners = arrayOfNulls<DialogButton>(2)

    /**
     * Before onCreate runs, binding is null, so this call changes nothing.
     */
    fun setLoading(show: Boolean){
        if (show){
            (binding?.fourth as ProgressBar?)?.visibility = View.VISIBLE
        }else{
            (binding?.fourth as ProgressBar?)?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_alert, null, false)
        // A missing child view fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Any lookup that yields null stops onCreate with a NullPointerException that names the
        // resource of the view not found.
        val btnNegative = com.bumptech.glide.e_2.v(R.id.btn_negative, view) as TextView?
            ?: throw missingView(R.id.btn_negative)
        val btnPositive = com.bumptech.glide.e_2.v(R.id.btn_positive, view) as TextView?
            ?: throw missingView(R.id.btn_positive)
        val chkDontaskagain = com.bumptech.glide.e_2.v(R.id.chk_dontaskagain, view) as CheckBox?
            ?: throw missingView(R.id.chk_dontaskagain)
        val progressView = com.bumptech.glide.e_2.v(R.id.progressView, view) as ProgressBar?
            ?: throw missingView(R.id.progressView)
        val relativeLayout6 = com.bumptech.glide.e_2.v(R.id.relativeLayout6, view) as RelativeLayout?
            ?: throw missingView(R.id.relativeLayout6)
        val txtMessage = com.bumptech.glide.e_2.v(R.id.txt_message, view) as TextView?
            ?: throw missingView(R.id.txt_message)
        val txtTitle = com.bumptech.glide.e_2.v(R.id.txt_title, view) as TextView?
            ?: throw missingView(R.id.txt_title)
        // The slot order sets the accessors used below: first is the negative button, second the
        // positive button, third the checkbox, fourth the progress bar, sixth the message and
        // seventh the title.
        binding = ClientHolder(
            view as CardView,
            btnNegative,
            btnPositive,
            chkDontaskagain,
            progressView,
            relativeLayout6,
            txtMessage,
            txtTitle,
            5,
        )
        this.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding!!.root as CardView)
        window?.setLayout(-1, -2)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches can't close the dialog, so closing it is left to code
        // that calls dismiss.
        setCancelable(false)
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val lp = window!!.attributes
        lp.width = (0.9 * width).toInt()
        window?.setAttributes(lp)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(17)
        val prefs = AppPrefs(context)
        // The title and message are centered, and the checkbox is hidden but keeps its space. Each
        // button gets a ButtonClickListener that holds its index.
        if (binding != null){

            (binding!!.seventh as TextView).gravity = Gravity.CENTER
            (binding!!.sixth as TextView).gravity = Gravity.CENTER
            (binding!!.third as CheckBox).visibility = View.INVISIBLE
            (binding!!.first as TextView).setOnClickListener(ButtonClickListener(this, binding!!, 0))
            (binding!!.second as TextView).setOnClickListener(ButtonClickListener(this, binding!!, 1))
            if (positiveText != ""){
                (binding!!.second as TextView).text = positiveText
            }
            if (negativeText != ""){
                (binding!!.first as TextView).text = negativeText
            }
            (binding!!.seventh as TextView).text = title
            (binding!!.sixth as TextView).movementMethod = LinkMovementMethod.getInstance()
            // A null message leaves the layout's text. LinkMovementMethod, set just above, lets
            // links in the message text respond to taps.
            if(message != null){
                (binding!!.sixth as TextView).text = message
            }
            // textColor tints only the negative button.
            if(textColor != null){
                (binding!!.first as TextView).setTextColor(textColor!!)
            }
        }
    }
}
