/*
 * Turns a row tap into one of two actions, chosen by kind: opening a downloaded item from a
 * MediaListAdapter's list, or applying a sort option picked in a SortBottomSheetFragment. The sort
 * path passes the option's platform to the sheet's view model filter, saves the platform id in
 * AppPrefs and dismisses the sheet. position is fixed when the listener is built and is used as a
 * direct index into the target's list.
 */
package app.ui.adapters

import android.view.View

import app.adapter.MediaListAdapter
import app.download2.AppPrefs
import app.download3.SortBottomSheetFragment
import app.download4.AppUtils

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * kind decides how target is cast. 1 expects a MediaListAdapter (Home's recent row), and
 * anything else a SortBottomSheetFragment. A mismatched pair throws ClassCastException.
 */
class ClickDispatcher(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            CLICK_OPEN_ITEM -> {
                // Reads myAllMediaItems at position through the cast target. That element must be
                // a MainDownloadedItemDbModel, or the cast throws.
                availability.AdAvailability.openMediaItem(
                    (target as MediaListAdapter).clickItemListener.fragment.activity,
                    target.myAllMediaItems[position] as MainDownloadedItemDbModel, false
                )
            }
            else -> {
                val sheet = target as SortBottomSheetFragment
                val selected = sheet.viewModel.selectedFilter
                // Passes the tapped option's platform to the view model's selectedFilter through
                // i.
                selected.i(sheet.sortOptions[position].platform)
                sheet.binding.checkbox.isSelected = true
                sheet.binding.checkbox.setImageResource(R.drawable.ic_sort_all_unselected)
                // Saves the chosen platform's id as an Int under the SortSelected key.
                AppPrefs(sheet.context).putInt("SortSelected", sheet.sortOptions[position].platform.id)
                sheet.dismiss()
                sheet.dismiss()
            }
        }
    }

    companion object {
        private const val CLICK_CALLBACK_POSITION = 0
        private const val CLICK_OPEN_ITEM = 1
    }
}
