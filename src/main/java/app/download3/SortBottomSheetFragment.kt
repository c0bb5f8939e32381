/*
 * Shows a bottom sheet of platform choices for sorting downloaded media, backed by the
 * DownloadViewModel shared with the hosting activity. onCreate sets the theme before the dialog
 * exists, and onCreateDialog paints the window background. onCreateView inflates the binding, and
 * onViewCreated then fills sortOptions and the three-column grid. The offered platforms depend on
 * the view model's conversation mode, and the all-items icon reflects the stored SortSelected
 * value.
 */
package app.download3

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding.BottomSheetDownloadedSortBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import app.adapter.MediaListAdapter
import app.adapter.SwitchClickListener
import app.download.DownloadViewModel
import app.model.Platform
import app.download2.AppPrefs

class SortBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetDownloadedSortBinding
    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so this is the same view model
     * other fragments of that activity see.
     */
    val viewModel: DownloadViewModel by sharedViewModel()
    /**
     * Rebuilt on every onViewCreated. The adapter receives only a copy of the names taken from it.
     */
    val sortOptions = mutableListOf<SortItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the theme to
        // reach it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = true
        // Key presses on the dialog go to a DismissOnBackKeyListener built with this fragment.
        dialog.setOnKeyListener(DismissOnBackKeyListener(this))

        val window = dialog.window
        val metrics = DisplayMetrics()

        if (window != null) {
            // Fills metrics with the display size; heightPixels becomes the top inset of the
            // coloured layer below.
            window.windowManager.defaultDisplay.getMetrics(metrics)
            val dimDrawable = GradientDrawable()
            val navigationBarDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(ContextCompat.getColor(requireContext(), R.color.screenbg))
            }
            val layerDrawable = LayerDrawable(arrayOf(dimDrawable, navigationBarDrawable))
            // Layer 1 is the screenbg rectangle, and its top is pushed down by the full display
            // height. With heightPixels 2000, for example, it starts at y 2000. Layer 0 is a
            // GradientDrawable with no colour set.
            layerDrawable.setLayerInsetTop(1, metrics.heightPixels)
            window.setBackgroundDrawable(layerDrawable)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDownloadedSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sortSelected = AppPrefs(context).getInt(-1, "SortSelected")
        // A stored value of -1 shows the all-items icon as selected; any other value shows it
        // unselected.
        if(sortSelected==-1){
            binding.checkbox.setImageResource(R.drawable.ic_sort_all_selected)
        }
        else{
            binding.checkbox.setImageResource(R.drawable.ic_sort_all_unselected)

        }
        // Clearing first keeps a recreated view from appending a second copy of every option.
        sortOptions.clear()
        val enableXThreadConstants = viewModel.state.isConversationMode
        val platformDailyMotion = Platform.DailyMotion
        val platformPinterest = Platform.Pinterest
        val platformLinkedIn = Platform.LinkedIn
        val platformTwiterX = Platform.TwiterX

        // Conversation mode offers seven platforms, adding Facebook, WhatsApp and Instagram.
        // Otherwise, only the four shared platforms appear, in the same relative order.
        if (enableXThreadConstants) {
            sortOptions.add(SortItem(getString(R.string.txt_btn_facebook), R.drawable.ic_sort_fb, Platform.FACEBOOK))
            sortOptions.add(SortItem(getString(R.string.x_twitter), R.drawable.ic_sort_twitter_new, platformTwiterX))
            sortOptions.add(SortItem(getString(R.string.txt_btn_linkedin), R.drawable.ic_sort_linked, platformLinkedIn))
            sortOptions.add(SortItem(getString(R.string.txt_btn_whatsapp), R.drawable.ic_sort_whatsapp, Platform.WHATSAPP))
            sortOptions.add(SortItem(getString(R.string.txt_btn_pintrest), R.drawable.ic_sort_pinterest, platformPinterest))
            sortOptions.add(SortItem(getString(R.string.txt_btn_dailymotion), R.drawable.ic_sort_dailymotion, platformDailyMotion))
            sortOptions.add(SortItem(getString(R.string.txt_btn_instagram), R.drawable.ic_sort_instagram, Platform.INSTAGRAM))
        } else {
            sortOptions.add(SortItem(getString(R.string.x_twitter), R.drawable.ic_sort_twitter_new, platformTwiterX))
            sortOptions.add(SortItem(getString(R.string.txt_btn_linkedin), R.drawable.ic_sort_linked, platformLinkedIn))
            sortOptions.add(SortItem(getString(R.string.txt_btn_pintrest), R.drawable.ic_sort_pinterest, platformPinterest))
            sortOptions.add(SortItem(getString(R.string.txt_btn_dailymotion), R.drawable.ic_sort_dailymotion, platformDailyMotion))
        }
        // Three columns give rows of 3, 3 and 1 for seven options, or rows of 3 and 1 for four
        // options.
        binding.sortList.layoutManager = GridLayoutManager(context, 3)
        binding.sortList.adapter = MediaListAdapter(this, ArrayList(sortOptions.map { it.name }))
        binding.linearLayout.setOnClickListener(SwitchClickListener(16, this, binding))
    }
}
