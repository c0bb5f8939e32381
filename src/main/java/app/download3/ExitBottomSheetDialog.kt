/*
 * Shows an exit bottom sheet holding a preloaded native ad and an exit button. onCreateDialog
 * styles the window and sets the first cancel and dismiss listeners. onCreateView inflates the
 * layout and builds the binding from its two required views. onViewCreated swaps in new listeners,
 * binds the ad off the main thread, and wires the button and the sheet callback. Pausing the
 * fragment closes the sheet.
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.download.DownloadViewModel
import app.util.AllowDialogBinding
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import e7.f_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExitBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView finds both required views; onViewCreated depends on it being set.
     */
    private var binding: AllowDialogBinding? = null

    private val adViewModel: DownloadViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            window.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The window background stacks an empty drawable under a rectangle in the screen
            // color.
            val transparentLayer: GradientDrawable = GradientDrawable()
            val colorLayer: GradientDrawable = GradientDrawable()
            colorLayer.shape = GradientDrawable.RECTANGLE
            colorLayer.setColor(ContextCompat.getColor(requireContext(), R.color.screenbg))
            val layers: Array<Drawable?> = arrayOf(transparentLayer, colorLayer)
            val layerDrawable: LayerDrawable = LayerDrawable(layers)
            // The colored layer starts one screen height down, leaving the top transparent
            layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels)
            window.setBackgroundDrawable(layerDrawable)
        }
        dialog.setOnCancelListener(SafeCancelListener(this, 0))
        dialog.setOnDismissListener(SafeDismissListener(this, 0))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.bottomsheet_exit, container, false)
        // Tracks which lookup is under way so the exception names the first missing view; for
        // example, a found btn_exit with no native_ad_container reports native_ad_container.
        var missingId: Int = R.id.btn_exit
        val btnExit: TextView? = rootView.findViewById(R.id.btn_exit)
        if (btnExit != null) {
            missingId = R.id.native_ad_container
            val nativeAdContainer: NativeAdView? = rootView.findViewById(R.id.native_ad_container)
            if (nativeAdContainer != null) {
                // The layout root must be a ConstraintLayout, or this cast throws.
                binding = AllowDialogBinding(rootView as ConstraintLayout, btnExit, nativeAdContainer)
                return rootView
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    /**
     * The sheet's dialog listeners (SafeCancelListener, SafeDismissListener) replace the
     * fragment's own, so a cancel or dismiss of the dialog removes the fragment here, without
     * failing when its state is already saved.
     */
    fun safeDismiss() {
        // isAdded skips a fragment that is already removed, and any exception from the dismissal
        // is only printed.
        try {
            if (isAdded) dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as the app going to the background, closes the sheet instead of leaving
        // it open on return.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These replace the listeners set in onCreateDialog, which were built with 0, with ones
        // built with 1.
        getDialog()?.setOnCancelListener(SafeCancelListener(this, 1))
        getDialog()?.setOnDismissListener(SafeDismissListener(this, 1))
        // The exit ad must already be in the repository; a null ad throws here before anything is
        // bound.
        var nativeAd: NativeAd = adViewModel.repository.exitNativeAd!!
        var nativeAdView: NativeAdView = binding?.nativeAdContainer!!
        // Inflation and field setup run on an IO thread. NativeAdBinder receives this coroutine as
        // its scope and moves the view attachment back to the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            NativeAdBinder(
                this,
                nativeAdView,
                nativeAd
            ).bind()
        }
        binding?.btnExit?.setOnClickListener(ClickHandler(this, 27))
        // The cast holds because the base fragment's onCreateDialog, returned unchanged above,
        // produces a BottomSheetDialog.
        val dialog: BottomSheetDialog = getDialog() as BottomSheetDialog
        val behavior: BottomSheetBehavior<FrameLayout> = dialog.getBehavior()
        behavior.addBottomSheetCallback(f_2(this, 4))
    }
}
