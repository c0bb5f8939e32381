/*
 * Shows a tutorial bottom sheet with a custom theme and a window background that is painted only
 * below the screen height. onCreateView inflates the layout, checks that every expected child
 * exists and stores the root and seven children in binding. onViewCreated then reads a stored
 * integer preference to pick the image and texts, records in preferences that the tutorial was
 * shown, and attaches click listeners to two buttons. binding is set in onCreateView and is read
 * afterwards through safe calls.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetFragment

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import androidx.core.content.ContextCompat as ColorUtil

import databinding.WhatsappTutorialBinding

import app.download2.AppPrefs

class WhatsAppTutorialSheet : BaseBottomSheetFragment() {
    var binding: WhatsappTutorialBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 keeps the normal dialog style and only the theme changes. This must run in
        // onCreate, before onCreateDialog builds the dialog, or the theme is not applied.
        setStyle(0, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        // Lets back presses and outside taps dismiss the sheet.
        setCancelable(true)

        onCreateDialog.window?.let { window ->
            val metrics = DisplayMetrics()
            // Reads the display size so the inset below can equal the full screen height.
            window.windowManager.defaultDisplay.getMetrics(metrics)

            // This layer has no shape or color set, so it paints nothing and the area above the
            // inset stays uncolored.
            val colorDrawable = GradientDrawable()

            val colorDrawable2 = GradientDrawable()
            colorDrawable2.shape = GradientDrawable.RECTANGLE
            val context = requireContext()
            colorDrawable2.setColor(ColorUtil.getColor(context, R.color.screenbg))

            val shapeDrawable = LayerDrawable(
                arrayOf<Drawable>(
                    colorDrawable,
                    colorDrawable2
                )
            )
            // The colored layer starts a full screen height down, so only the part below the screen is painted
            shapeDrawable.setLayerInsetTop(1, metrics.heightPixels)
            // For example, on a display 2400 px tall the screenbg layer begins 2400 px from the
            // top of the window.
            window.setBackgroundDrawable(shapeDrawable)
        }

        return onCreateDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_wa_toturial, container, false)

        // Looks up a required child view and fails with its resource name when it is absent
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            com.bumptech.glide.e_2.v(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws if its view is absent, so a layout missing any of these ids fails
        // here, including ids whose views are not stored in binding.
        val btnOpenWA = requireChild<TextView>(R.id.btnOpenWA)
        val btnSkip = requireChild<TextView>(R.id.btn_skip)
        val btnUpDown = requireChild<ImageView>(R.id.btn_upDown)
        val container = requireChild<ImageView>(R.id.container)
        val frameLayout2 = requireChild<FrameLayout>(R.id.frameLayout2)
        val imageView6 = requireChild<ImageView>(R.id.imageView6)
        val llStep = requireChild<LinearLayout>(R.id.ll_step)
        val pagerDotsBelow = requireChild<ConstraintLayout>(R.id.pager_dots_below)
        val relativeLayout4 = requireChild<RelativeLayout>(R.id.relativeLayout4)
        val text222 = requireChild<TextView>(R.id.text222)
        val textView10 = requireChild<TextView>(R.id.textView10)
        val textView11 = requireChild<TextView>(R.id.textView11)
        val txtIndex = requireChild<TextView>(R.id.txt_index)
        val txtStep = requireChild<TextView>(R.id.txt_Step)
        val txtVpbsSub = requireChild<TextView>(R.id.txt_vpbs_sub)
        val V2 = requireChild<View>(R.id.view2)
        // The inflated root is cast to ConstraintLayout; a layout with a different root type would
        // throw ClassCastException here.
        val topView = view as ConstraintLayout
        // Arguments follow the binding constructor's order: the root, then the seven child views.
        binding = WhatsappTutorialBinding(
            topView,
            btnOpenWA,
            btnUpDown,
            container,
            frameLayout2,
            textView10,
            txtVpbsSub,
            V2
        )
        return topView
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val context = context
        // This is null when the fragment has no context, and then no branch below matches and the
        // views keep their inflated content.
        val whatapp = context?.let { AppPrefs(it).getInt(0, "defaultWhatsapp") }

        // Values 0 and 1 set the same image and texts. Value 2 switches to the _business string
        // variants and a second image. Any other value leaves the layout as inflated.
        when(whatapp){
            0->{
                binding?.container?.setImageResource(R.drawable.htd_1_new_11_new_simple)
                binding?.txtVpbsSub?.setText(getString(R.string.view_status_on_whatsapp))
                binding?.textView10?.setText(getString(R.string.how_to_download))
                binding?.btnOpenWA?.setText(getString(R.string.open_whatsapp))
            }
            1->{
                binding?.container?.setImageResource(R.drawable.htd_1_new_11_new_simple)
                binding?.txtVpbsSub?.setText(getString(R.string.view_status_on_whatsapp))
                binding?.textView10?.setText(getString(R.string.how_to_download))
                binding?.btnOpenWA?.setText(getString(R.string.open_whatsapp))
            }
            2->{
                binding?.textView10?.setText(getString(R.string.how_to_download))
                binding?.txtVpbsSub?.setText(getString(R.string.view_status_on_whatsapp_business))
                binding?.container?.setImageResource(R.drawable.htd_1_new_11_new)
                binding?.btnOpenWA?.setText(getString(R.string.open_whatsapp_business))
            }
        }


        // Sets the displayed flag every time the view is created, not only the first time.
        AppPrefs(context).putBoolean2("BottomSheetWAStatusToturialDisplayed", true)

        // binding is non-null here because onCreateView sets it before this callback runs. The
        // listener gets index 0 for the open button and 1 for the up/down image.
        binding?.let {
            it.btnOpenWA.setOnClickListener(DialogClickListener(this, 0))
            it.btnUpDown.setOnClickListener(DialogClickListener(this, 1))
        }


    }

    companion object {
        /**
         * Equals the style value passed to setStyle in onCreate.
         */
        const val defaultStyle: Int = 0
    }
}
