/*
 * Click listener for VideoQualityBottomSheet views. Every click first disables the clicked view
 * for a short time through AppUtils.
 */
package app.download3

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import availability.AdAvailability
import app.download4.AppUtils

class ViewClickListener(
    @JvmField val fragment: VideoQualityBottomSheet,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                AppUtils.disableViewTemporarily(v)
                Log.d("TAG", "onViewCreated:DailyMottion Permission Itt-> $v")

                val activity: FragmentActivity? = fragment.activity
                // A fragment with no activity gets no permission check, so the click only disables
                // the view.
                if (activity != null) {
                    AdAvailability.checkPermissionAndRun(activity, FragmentResultLambda(fragment, 1))
                }
            }
            else -> {
                AppUtils.disableViewTemporarily(v)
                Log.i("TAG", "onViewCreated: check pin ${fragment.getPostModel()}")
                // requireContext throws if the fragment is detached. A null post model passes a
                // null link.
                AppUtils.shareApp(fragment.requireContext(), fragment.getPostModel()?.originalLink)
            }
        }
    }
}
