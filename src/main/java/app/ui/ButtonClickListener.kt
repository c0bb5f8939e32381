/*
 * Routes clicks on the downloaded-videos screen by the action code fixed at construction. Code 0
 * opens the sort sheet, 1 leaves selection mode, 2 moves the adapter's selected items to the
 * locker, and 3 deletes the selected videos. Any other code dismisses the fragment's popup window.
 */
package app.ui

import android.util.Log
import android.view.View
import app.download3.SortBottomSheetFragment
import app.download4.AppUtils

    class ButtonClickListener(private val fragment: DownloadedVideosFragment, private val action: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (action) {

            0 -> {
                // view!! throws when the click arrives with a null view, as do the same calls for
                // actions 2 and 3.
                AppUtils.disableViewTemporarily(view!!)
                try {
                    fragment.activity?.supportFragmentManager?.let {
                        // A new sheet is shown only when no added sheet is found under the tag, so
                        // a tap while one is open shows nothing new. Any exception here is
                        // dropped.
                        if ((it.findFragmentByTag("") as? SortBottomSheetFragment)?.isAdded != true) {
                            SortBottomSheetFragment().show(it, "")
                        }
                    }
                } catch (e: Exception) {
                }
            }

            1 -> {
                fragment.exitSelectionMode(true)
            }

            2 -> {
                Log.i("TAG", "setupButtonClicks:  lock all videos ")
                AppUtils.disableViewTemporarily(view!!)
                fragment.moveToLocker(fragment.adapter?.getSelectedItems())
            }

            3 -> {
                AppUtils.disableViewTemporarily(view!!)
                try {
                    fragment.deleteSelectedVideos()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                fragment.popupWindow?.dismiss()
            }
        }
    }
}
