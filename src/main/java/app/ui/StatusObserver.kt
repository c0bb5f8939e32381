/*
 * Observes emissions for the status videos fragment, and the kind set at construction decides how
 * each value is read. Kind 0 takes a post list and shows it only when the view model's folder path
 * matches the WhatsApp package, asking for a list native ad when there are more than five posts.
 * Kind 1 takes a permission result. On API levels above 29 it first checks a stored flag for the
 * current app type, and if the flag is unset it shows the header and stops. Otherwise it hides the
 * footer and tells the view model that permission was granted. Any other kind refreshes the
 * adapter.
 */
package app.ui

import android.os.Build
import android.view.View
import androidx.lifecycle.Observer
import app.download2.AppPrefs
import app.download4.AnalyticsTracker
import app.statusfiles.StatusFileScanner
import callbacks.ListAdAction
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import app.ui.VideosFragment as StatusListFragment

class StatusObserver(
    private val owner: StatusListFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Emissions must be non-null lists, because this cast throws for anything else.
                val posts = value as ArrayList<*>
                val defaultPosition = StatusListFragment.DEFAULT_POSITION
                // The list is shown only while the view model's folder path equals the WhatsApp
                // package from StatusFileScanner. Otherwise the emission is dropped and nothing on
                // screen changes.
                if (owner.viewModel.getFolderPath() ==
                    StatusFileScanner.getWhatsAppPackage(owner.activity)
                ) {
                    owner.showVideoList(posts)
                    // For example, six posts request an ad, while five or fewer show only the
                    // list.
                    if (posts.size > 5) {
                        val activity = owner.activity
                        val statusActivity = if (activity is WhatsappStatusActivity)
                            activity
                        else
                            null
                        statusActivity?.loadListNativeAd(ListAdAction(6, owner, posts))
                    }
                }
            }

            1 -> {
                // A null or false result does nothing at all.
                val granted = value as Boolean?
                val defaultPosition = StatusListFragment.DEFAULT_POSITION
                if (granted == true) {
                    if (Build.VERSION.SDK_INT > 29) {
                        // App types 1 to 5 run the same steps and differ only in the preference
                        // key they read; for example, type 2 reads status_permission_whatsapp_w4b.
                        // Any other type goes straight to the permission-granted step.
                        if (owner.viewModel.getAppType() == 1) {
                            val prefs = AppPrefs(owner.context).prefs
                            // The !! throws if AppPrefs gives no preferences.
                            if (!prefs!!.getBoolean("status_permission_whatsapp", false)) {
                                owner.binding?.headerLayout?.visibility = View.VISIBLE
                                // Only app type 1 wraps the analytics and ad-container steps in a
                                // try. If they fail, the error is printed and the method still
                                // returns.
                                try {
                                    AnalyticsTracker.logger.log("Videos")
                                    AnalyticsTracker.tabIndex = 0
                                    val activity = owner.activity
                                    val statusActivity = if (activity is WhatsappStatusActivity)
                                        activity
                                    else
                                        null
                                    statusActivity?.clearAdContainer()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Returning here skips onPermissionGranted, so nothing is loaded
                                // for this app type until its flag is stored.
                                return
                            } else {
                                // Once the flag is stored the header is hidden and loading goes
                                // ahead.
                                owner.binding?.headerLayout?.visibility = View.GONE
                            }
                        } else if (owner.viewModel.getAppType() == 2) {
                            val prefs = AppPrefs(owner.context).prefs
                            if (!prefs!!.getBoolean("status_permission_whatsapp_w4b", false)) {
                                owner.binding?.headerLayout?.visibility = View.VISIBLE
                                val logger = AnalyticsTracker.logger
                                logger.log("Videos")
                                AnalyticsTracker.tabIndex = 0
                                val activity = owner.activity
                                val statusActivity = if (activity is WhatsappStatusActivity)
                                    activity
                                else
                                    null
                                statusActivity?.clearAdContainer()
                                return
                            } else {
                                owner.binding?.headerLayout?.visibility = View.GONE
                            }
                        } else if (owner.viewModel.getAppType() == 3) {
                            val prefs = AppPrefs(owner.context).prefs
                            if (!prefs!!.getBoolean("status_permission_gbwhatsapp", false)) {
                                owner.binding?.headerLayout?.visibility = View.VISIBLE
                                val logger = AnalyticsTracker.logger
                                logger.log("Videos")
                                AnalyticsTracker.tabIndex = 0
                                val activity = owner.activity
                                val statusActivity = if (activity is WhatsappStatusActivity)
                                    activity
                                else
                                    null
                                statusActivity?.clearAdContainer()
                                return
                            } else {
                                owner.binding?.headerLayout?.visibility = View.GONE
                            }
                        } else if (owner.viewModel.getAppType() == 4) {
                            val prefs = AppPrefs(owner.context).prefs
                            if (!prefs!!.getBoolean("status_permission_parallel_whatsapp", false)) {
                                owner.binding?.headerLayout?.visibility = View.VISIBLE
                                val logger = AnalyticsTracker.logger
                                logger.log("Videos")
                                AnalyticsTracker.tabIndex = 0
                                val activity = owner.activity
                                val statusActivity = if (activity is WhatsappStatusActivity)
                                    activity
                                else
                                    null
                                statusActivity?.clearAdContainer()
                                return
                            } else {
                                owner.binding?.headerLayout?.visibility = View.GONE
                            }
                        } else if (owner.viewModel.getAppType() == 5) {
                            val prefs = AppPrefs(owner.context).prefs
                            if (!prefs!!.getBoolean("status_permission_parallel_whatsapp_w4b", false)) {
                                owner.binding?.headerLayout?.visibility = View.VISIBLE
                                val logger = AnalyticsTracker.logger
                                logger.log("Videos")
                                AnalyticsTracker.tabIndex = 0
                                val activity = owner.activity
                                val statusActivity = if (activity is WhatsappStatusActivity)
                                    activity
                                else
                                    null
                                statusActivity?.clearAdContainer()
                                return
                            } else {
                                owner.binding?.headerLayout?.visibility = View.GONE
                            }
                        }
                    }

                    // The activity is read again for isFinishing, and the !! depends on it still
                    // being non-null after the first check.
                    if (owner.activity != null && !owner.activity?.isFinishing!!) {
                        val activity = owner.activity
                        val statusActivity = if (activity is WhatsappStatusActivity) activity else null
                        val view = owner.binding?.footerLayout
                        // INVISIBLE hides the footer but keeps its layout space, unlike GONE.
                        view?.visibility = View.INVISIBLE
                        // This is the only place where kind 1 hands control back to the view
                        // model.
                        owner.viewModel.onPermissionGranted(owner.activity)
                    }
                }
            }

            else -> {
                val index = value as Int?
                val defaultPosition = StatusListFragment.DEFAULT_POSITION
                try {
                    // The emitted value is not used, and the whole adapter is redrawn. A null
                    // adapter skips the call, and any exception from the refresh is ignored.
                    owner.adapter?.notifyDataSetChanged()
                } catch (e: Exception) {

                }
            }
        }
    }
}
