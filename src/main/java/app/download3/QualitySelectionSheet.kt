/*
 * Shows a bottom sheet of the items in the companion's currentPost, which must be set before the
 * view is created because onViewCreated reads it. onViewCreated builds the item list and hides the
 * shimmer. It runs saveMedia on the IO dispatcher once at open and again on each Download tap, and
 * the tap's pass then hands the click to FragmentClickListener on the main thread. Tapping a row
 * flips that item's selected flag. A cancel of an expanded sheet goes to SheetCancelListener code
 * 1, and the back key calls onError and then dismiss.
 */
package app.download3

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding.BsInstaVideoQualitySelectionBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.download4.AppUtils
import org.koin.core.context.GlobalContext
import j.DelayedRunnable
import app.ui.adapters.VideoQualityAdapter
import app.download.DownloadViewModel
import app.callbacks2.TaskCallback

class QualitySelectionSheet : BottomSheetDialogFragment(), TaskCallback {

    /**
     * NONE is enough because the view model is read only in onViewCreated, on the main thread.
     * The app's view model from Koin, so a download it starts outlives the sheet.
     */
    private val viewModel: DownloadViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<DownloadViewModel>()
    }

    /** The view model's Lazy, as PermissionResultCallback reads it. */
    val viewModelLazy: Lazy<DownloadViewModel> get() = lazyOf(viewModel)


    /**
     * Null until onCreateView binds the inflated layout; every use goes through ?., so calls made
     * before then change nothing.
     */
    var binding: BsInstaVideoQualitySelectionBinding? = null
    /**
     * Built in onViewCreated; onQualityClick redraws a single row through it.
     */
    var adapter: VideoQualityAdapter? = null

    companion object {
        /**
         * Lives in the companion, so it is one value shared by every instance of the sheet; the
         * sheet shows whatever post was stored last.
         */
        @JvmField
        var currentPost: LocalPostModel? = null

    }


    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built once per sheet with code 24 and handed out by dismissCallback.
     */
    private val delayedRunnable = DelayedRunnable(this, 24)

    /** Dismisses the sheet (DelayedRunnable 24), posted by SelectionRefreshTask 0. */
    val dismissCallback: Runnable get() = delayedRunnable

    // The notification permission's answer (ActionCallback 6): a grant is stored, and the next
    // Download goes on.
    val activityLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { app.browser.tasks.ActionCallback(this, 6).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only reaches the dialog when called before onCreateDialog, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            val displayMetrics = DisplayMetrics()
            // The display height is read so the colour layer can be pushed below the visible
            // screen.
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val topColor = GradientDrawable()

            val linearGradient = GradientDrawable()
            linearGradient.shape = GradientDrawable.RECTANGLE
            linearGradient.setColor(
                ContextCompat.getColor(
                    requireContext(), R.color.screenbg
                )
            )

            val array = arrayOf(

                topColor, linearGradient
            )
            val layerDrawable = LayerDrawable(array)
            // Insetting the screenbg layer by the full display height puts its top at the screen's
            // bottom edge, leaving only the uncoloured first layer behind the sheet; on a
            // 2400-pixel display the colour starts at y=2400.
            layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels)
            it.setBackgroundDrawable(layerDrawable)
        }

        val bottomSheetDialog = dialog as BottomSheetDialog
        // The sheet opens expanded, and a collapse still leaves up to 2000 pixels of it showing.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = false
        bottomSheetDialog.behavior.peekHeight = 2000

        dialog.setOnCancelListener {
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        dialog.setOnDismissListener {
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Returning false leaves the key unconsumed, so the dialog's own back handling runs as
        // well.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onError("Quality Selection Cancelled")
                dismiss()
            }
            false
        }
        dialog.setOnDismissListener {
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        dialog.setOnCancelListener {
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        dialog.setOnShowListener {
            val bottomSheet =
                (it as? BottomSheetDialog)?.findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
            // Expands the sheet again once the dialog is shown and its design_bottom_sheet
            // container exists; if that view is missing, nothing changes.
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because a fragment must return a view that is not yet attached to
        // its container.
        val view = inflater.inflate(R.layout.bs_insta_video_quality_selection, container, false)
        binding = BsInstaVideoQualitySelectionBinding.bind(view)

        return view
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        dialog?.setOnDismissListener {
            dismissWithCode(Activity.RESULT_CANCELED)

            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // SheetCancelListener with code 1 collapses and dismisses the sheet only when it is
        // expanded.
        dialog?.setOnCancelListener(SheetCancelListener(this, 1))
        dialog?.setOnDismissListener {
            try {
                // dismiss commits a fragment transaction, which throws once the state is saved, so
                // any failure is only printed.
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // The shimmer starts hidden; onStart2 hides it again and shows frameLayout5.
        binding?.exitShimmerLayout?.root?.visibility = View.GONE

        binding?.apply {
            // Only the first word that matches is swapped for the app label, and replace swaps
            // every occurrence of it; a caption holding both words keeps the second one, and a
            // caption with neither leaves the text view unchanged.
            if (currentPost?.captionString?.contains("Facebook") == true) {
                textView23.text = currentPost?.captionString?.replace("Facebook", "IG Saver")
            } else if (currentPost?.captionString?.contains("Instagram") == true) textView23.text =
                currentPost?.captionString?.replace("Instagram", "IG Saver")

            // A tap anywhere on the sheet's root shares the caption with the same word swap as the
            // title.
            root.setOnClickListener {
                if (currentPost?.captionString?.contains("Facebook") == true) {
                    AppUtils.shareText(
                        requireActivity(), currentPost?.captionString?.replace("Facebook", "IG Saver").toString()
                    )
                } else if (currentPost?.captionString?.contains("Instagram") == true) {
                    AppUtils.shareText(
                        requireActivity(), currentPost?.captionString?.replace("Instagram", "IG Saver").toString()
                    )
                } else {
                    AppUtils.shareText(
                        requireActivity(), currentPost?.captionString.toString()
                    )
                }
            }
        }

        viewModel.repository.loading.value = false

        // The adapter keeps the post object read at this moment, so reassigning currentPost later
        // does not change the rows already shown.
        adapter = VideoQualityAdapter(DialogRef(this)).apply { postModel = currentPost }
        binding?.qualitiesList?.also {
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager

            it.adapter = adapter
        }

        // The first pass runs as soon as the list is set up; its empty callback means nothing
        // follows it.
        silentlyUpdateVideoInfo(currentPost) { }

        // The chosen items get their names, folder and sizes first, then the Download goes on
        // (FragmentClickListener 0, on the main thread).
        binding?.btnDownload?.setOnClickListener {
            // it is the clicked view, passed on to onClick; the Main launch is needed because the
            // callback arrives on the IO dispatcher.
            silentlyUpdateVideoInfo(currentPost) { lifecycleScope.launch(Dispatchers.Main) { FragmentClickListener(this@QualitySelectionSheet, 0).onClick(it) } }

        }
        binding?.btnShare?.setOnClickListener {
            shareToOtherApps()
        }
    }

    /**
     * Names the post's files and reads their sizes (saveMedia), then runs callBack. The callback
     * runs on the IO dispatcher, so it must not touch views. The launch is cancelled with the
     * fragment's lifecycle.
     */
    private fun silentlyUpdateVideoInfo(post: LocalPostModel?, callBack: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            saveMedia(post, callBack)
        }
    }

    /**
     * A tap on an item row: the item is chosen or unchosen for the download.
     */
    fun onQualityClick(position: Int) {
        // A missing post or list, or an out-of-range position, returns with no change; position 2
        // of a three-item list flips the third item and redraws only that row.
        val item = currentPost?.postsList?.getOrNull(position) ?: return
        item.selected = !item.selected
        adapter?.notifyItemChanged(position)
    }


    private fun shareToOtherApps() {
        // Shares the caption as it stands, without the word swap the root tap applies.
        AppUtils.shareText(requireActivity(), currentPost?.captionString.toString())
    }

    fun dismissWithCode(requestCode: Int) {
        // dismissAllowingStateLoss does not throw after the state is saved; the requestCode only
        // reaches the log, for example 2 from SheetCancelListener.
        dismissAllowingStateLoss()
        Log.d("onViewCreatedCheckSheet", "clearQualityList: $requestCode")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart2() {
        // Launching on Main lets a caller on any thread update the views; the launch is dropped
        // once the fragment's lifecycle ends.
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.exitShimmerLayout?.root?.visibility = View.GONE
            binding?.frameLayout5?.visibility = View.VISIBLE
        }
    }

    override fun onError(error: String) {

    }

    override fun onFinish() {

    }
}
