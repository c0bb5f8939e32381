/*
 * Shows a bottom sheet that steps the user through downloading: a ViewPager of three drawables, a
 * row of dot indicators and step texts that StepPageChangeListener updates on each page change.
 * onCreateView looks up every view and builds a HeaderBinding, and onViewCreated then uses that
 * binding to fill the pager, draw the dots and attach the click and page listeners. Touch and back
 * do not cancel the sheet by default. Back goes through DialogKeyListener type 2 to
 * dismissAndSkipAd. The companion flag dialogShown records whether an instance's view is currently
 * up.
 */
package app.download3

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.binding.HeaderBinding
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.bumptech.glide.e_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

class HowToDownloadDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. The let blocks in onViewCreated skip all setup while it is null.
     */
    private var binding: HeaderBinding? = null
    /**
     * StepPageChangeListener reads this with !! and indexes it by page position, so it needs one
     * entry per pager page.
     */
    var dots: Array<ImageView?>? = null

    companion object {
        /**
         * It lives in the companion, so one flag serves all instances. It is true from
         * onViewCreated until onDetach.
         */
        var dialogShown: Boolean = false
    }

    /**
     * Uses dismiss() when attached and dismissAllowingStateLoss() otherwise, then sets the
     * showAdHtd extra to false on the host MainActivity's intent. If activity is null or not a
     * MainActivity, the cast throws and the catch calls dismissAllowingStateLoss again.
     */
    fun dismissAndSkipAd() {
        try {
            if (activity == null) {
                dismissAllowingStateLoss()
            } else {
                dismiss()
            }
            (activity as MainActivity).intent.putExtra("showAdHtd", false)
        } catch (e: Exception) {
            e.printStackTrace()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL. The theme is set here because setStyle must run
        // before the dialog is created.
        setStyle(0, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        // With cancelling off, outside touches and back no longer close the sheet by default,
        // which leaves the key listener as the only back path.
        isCancelable = false
        onCreateDialog.setOnKeyListener(DialogKeyListener(this, 2))
        val window = onCreateDialog.window
        if (window != null) {
            // The display size is read so the background layers can be placed against the full
            // screen height.
            val displayMetrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val gradientDrawable = GradientDrawable()
            val gradientDrawable2 = GradientDrawable()
            gradientDrawable2.shape = GradientDrawable.RECTANGLE
            val resolveColor4 = ContextCompat.getColor(requireContext(), R.color.screenbg)
            gradientDrawable2.setColor(resolveColor4)
            // Layer 0 is an empty GradientDrawable with no colour set. Layer 1 is a screenbg
            // rectangle whose top is inset by the screen height. Example: with heightPixels at
            // 2400, the coloured rectangle starts 2400 px below the window's top edge.
            val layerDrawable = LayerDrawable(arrayOf(gradientDrawable, gradientDrawable2))
            layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels)
            window.setBackgroundDrawable(layerDrawable)
        }
        return onCreateDialog
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val inflate = layoutInflater.inflate(R.layout.layout_howtodownload, viewGroup, false)
        // Each of these views must exist in layout_howtodownload. The first missing one aborts
        // view creation with a NullPointerException that names its resource.
        val imageView = e_2.v(R.id.btn_upDown, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.btn_upDown))
        val imageView2 = e_2.v(R.id.imageView6, inflate) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.imageView6))
        val linearLayout = e_2.v(R.id.ll_step, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.ll_step))
        val linearLayout2 = e_2.v(R.id.pager_dots_below, inflate) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.pager_dots_below))
        val relativeLayout = e_2.v(R.id.relativeLayout4, inflate) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.relativeLayout4))
        val textView = e_2.v(R.id.textView10, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.textView10))
        val textView2 = e_2.v(R.id.textView11, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.textView11))
        val textView3 = e_2.v(R.id.txt_index, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.txt_index))
        val textView4 = e_2.v(R.id.txt_Step, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.txt_Step))
        val textView5 = e_2.v(R.id.txt_vpbs_sub, inflate) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.txt_vpbs_sub))
        val view2 = e_2.v(R.id.view2, inflate)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.view2))
        val viewPager = e_2.v(R.id.vp_splash, inflate) as ViewPager?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.vp_splash))
        // The root itself must be a ConstraintLayout, or this cast throws.
        val constraintLayout = inflate as ConstraintLayout

        // The arguments follow the order of the lookups above.
        this.binding =
            HeaderBinding(
                constraintLayout,
                imageView,
                imageView2,
                linearLayout,
                linearLayout2,
                relativeLayout,
                textView,
                textView2,
                textView3,
                textView4,
                textView5,
                view2,
                viewPager,
            )
        return inflate
    }

    override fun onDetach() {
        super.onDetach()
        // The flag is cleared on detach rather than on dismiss, so it stays true until the
        // fragment fully leaves its host.
        dialogShown = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dialogShown = true
        // All setup runs inside this let, so none of it happens when binding is null.
        this.binding?.let { viewBinding ->

            viewBinding.iconImage.setOnClickListener(ClickHandler(this, 28))

            // These are three drawables given by raw resource ID. getDrawable may return null
            // entries, and those stay in the list.
            val value =
                listOf(
                    ContextCompat.getDrawable(
                        requireContext(),
                        2131231290,
                    ),
                    ContextCompat.getDrawable(
                        requireContext(),
                        2131231291,
                    ),
                    ContextCompat.getDrawable(
                        requireContext(),
                        2131231292,
                    ),
                )

            // overlayView must be the pager, or this cast throws.
            val viewPager = viewBinding.overlayView as ViewPager
            // source must be an ArrayList. It is cleared before being filled, so the adapter holds
            // exactly these three drawables.
            MediaPagerAdapter().apply {
                (this.source as ArrayList<Drawable?>).clear()
                (this.source as ArrayList<Drawable?>).addAll(value)
                viewPager.adapter = this@apply
            }

            // The dot count follows the page count, so every page position has a dot to highlight.
            val count = value.size
            this.binding?.let { viewBinding2 ->
                val linearLayout = viewBinding2.contentContainer as LinearLayout
                // 17 is Gravity.CENTER, which centres the dot row.
                linearLayout.gravity = 17
                // Old children are removed so that running setup again never leaves extra dots.
                linearLayout.removeAllViews()
                // Both indicator drawables are required, and a missing resource fails here at the
                // !!.
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.d_circle_themecolor__)!!
                val drawable2 = ContextCompat.getDrawable(requireContext(), R.drawable.d_circle_gray__)!!
                this.dots = arrayOfNulls(count)
                val arrayOfNulls = this.dots!!

                for (i in 0 until count) {
                    arrayOfNulls[i] = ImageView(context)
                    arrayOfNulls[i]!!.setImageDrawable(drawable2)
                    // -2 is WRAP_CONTENT for both dimensions. The margins are in pixels: 8 on the
                    // left and 8 on the right.
                    val layoutParams = LinearLayout.LayoutParams(-2, -2)
                    layoutParams.setMargins(8, 0, 8, 0)
                    linearLayout.addView(arrayOfNulls[i], layoutParams)
                }
                // Page 0 starts with the theme-colour drawable. The list always has three entries,
                // so index 0 exists.
                arrayOfNulls[0]!!.setImageDrawable(drawable)
                (viewBinding2.overlayView as ViewPager).addOnPageChangeListener(StepPageChangeListener(this, viewBinding2, drawable2, drawable))
            }
        }
    }
}
