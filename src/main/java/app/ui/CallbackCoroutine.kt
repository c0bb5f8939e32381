package app.ui

import android.view.View

/**
 * Click actions of the downloads list that need only the fragment. kind 4: the popup's "Select"
 * option, which turns on selection mode.
 */
class CallbackCoroutine(
    private val fragment: DownloadedVideosFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                fragment.popupWindow?.dismiss()
                fragment.adapter?.let {
                    it.changed = true
                    it.notifyDataSetChanged()
                }
                fragment.updateSelectionCount()
            }
        }
    }
}
