/*
 * Handles two kinds of observed values for the downloaded-videos screen, chosen by the kind code
 * given at construction. For kind 0 the value is a Boolean connectivity flag, and true retries
 * every item in the fragment's pending list. For any other kind the value is a Platform. The
 * platform is stored in preferences, passed to the adapter's filter and shown in the title with
 * its icon. It is then used to count the matching visible items and to choose between the empty
 * view and the native-ad shimmer. The filter call comes before the reads of visibleItems.
 */
package app.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.ads.isNetworkAvailable
import app.download2.AppPrefs
import app.download4.AppUtils
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import adapter.MainDownloadedItem

class FragmentObserver(private val fragment: DownloadedVideosFragment, private val kind: Int): Observer<Any?> {

    override fun onChanged(p0: Any?) {

        when(kind) {
            0 -> {
                // The cast throws if the value is null or not a Boolean. A false value does
                // nothing, and an empty pending list makes the loop a no-op.
                var networkAvalaible=  p0 as Boolean
                Log.d(
                    "TAG",
                    "initObserversINternet: Call" + networkAvalaible!!
                )
                if (networkAvalaible!!) {
                    // If internet is available, retry all pending downloads
                    for (pendingVideoItem in fragment.pendingItems) {
                        fragment.retryDownload(pendingVideoItem)
                    }
                }
            }

            else ->{
                // Every kind other than 0 expects a Platform, and a null or other type throws
                // here.
                val platform= p0 as Platform

                // When the fragment has no context, nothing below runs. The "SortSelected"
                // preference, the filter and the UI all stay as they were.
                fragment.context?.let { context ->
                    AppPrefs(context).putInt2("SortSelected", platform.id)
                    // With a null adapter no filter is applied, but the preference is still
                    // written and the title still changes.
                    fragment.adapter?.filterByPlatform(platform)
                    // A null binding leaves the title untouched.
                    fragment.binding?.apply {
                        // Each of the nine named platforms sets its own label and left icon and
                        // keeps the drop-down arrow on the right. A platform without a case falls
                        // into else and leaves the title as it was.
                        when (platform) {
                            Platform.ALL -> {
                                titleText.setText(fragment.getString(R.string.txt_all))
                                // The arguments are left, top, right and bottom, and 0 means no
                                // drawable on that side.
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_btn_sort_all_new,
                                    0,
                                    R.drawable.ic_drop_down_sort,
                                    0
                                )
                            }

                            Platform.FACEBOOK -> {
                                titleText.setText(fragment.getString(R.string.txt_facebook))
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.fb_item_icon,
                                    0,
                                    R.drawable.ic_drop_down_sort,
                                    0
                                )
                            }

                            Platform.INSTAGRAM -> {
                                titleText.setText(fragment.getString(R.string.txt_btn_instagram))
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.instagram_item_icon,
                                    0,
                                    R.drawable.ic_drop_down_sort,
                                    0
                                )
                            }

                            Platform.Pinterest -> {
                                titleText.setText(fragment.getString(R.string.txt_btn_pintrest))
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.pintrest_item_icon,
                                    0,
                                    R.drawable.ic_drop_down_sort,
                                    0
                                )
                            }

                            Platform.TwiterX -> {
                                titleText.setText(fragment.getString(R.string.txt_btn_twitter))
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.twitter_item_icon,
                                    0,
                                    R.drawable.ic_drop_down_sort,
                                    0
                                )
                            }

                            Platform.Vimeo -> {
                                titleText.setText(fragment.getString(R.string.txt_btn_vimeo))
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.vimeo_item_icon,
                                    0,
                                    R.drawable.ic_drop_down_sort,
                                    0
                                )
                            }

                            Platform.LinkedIn -> {
                                titleText.setText(fragment.getString(R.string.txt_btn_linkedin))
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.linkedin_item_icon,
                                    0,
                                    R.drawable.ic_drop_down_sort,
                                    0
                                )
                            }

                            Platform.DailyMotion -> {
                                titleText.setText(fragment.getString(R.string.txt_btn_dailymotion))
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.dailymotion_item_icon,
                                    0,
                                    R.drawable.ic_drop_down_sort,
                                    0
                                )
                            }

                            Platform.WHATSAPP -> {
                                titleText.setText(fragment.getString(R.string.whatsapp))
                                titleText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_item_whatsapp,
                                    0,
                                    R.drawable.ic_drop_down_sort,
                                    0
                                )
                            }

                            else -> {}
                        }
                    }
                    // Logs the size of the whole visible list, which may include entries that are
                    // not MainDownloadedItem and so are not part of the count below.
                    Log.d(
                        "TAG",
                        "initObserversSorting: ${fragment.adapter?.visibleItems?.size}"
                    )
                    fragment.binding?.apply {
                        // The count covers only DownloadedItem entries whose itemPlateform equals
                        // platform.id, or all of them for Platform.ALL. The !! throws when adapter or visibleItems is null.
                        fragment.getVideosCountLabel(fragment.adapter?.visibleItems?.filter { (it.item is MainDownloadedItem) && (platform == Platform.ALL || (it.item as MainDownloadedItem).item.itemPlateform == platform.id) }?.size!!)?.apply {
                            bodyView.text =this
                        }?: run{
                            // Reached only when getVideosCountLabel returns null for the real
                            // count, and then the label for zero is shown. For example, with 3
                            // matching items and a non-null label, the label for 3 is used
                            // instead.
                            bodyView.text =fragment.getVideosCountLabel(0)
                        }

                        // The empty view shows only when the adapter and visibleItems both exist
                        // and the list is empty. A null adapter or list takes the else branch. The
                        // test is on the full visible list, not on the filtered count.
                        if (fragment.adapter !=null && fragment.adapter?.visibleItems != null && fragment.adapter?.visibleItems?.isEmpty() == true) {
                            rootFrame.visibility=View.VISIBLE
                            downloadNativeShimmer.visibility=View.GONE
                        }else {
                            rootFrame.visibility=View.GONE
                            // The shimmer becomes visible only when the device is online and the
                            // user is not premium. Otherwise its visibility is not set here, so it
                            // keeps its previous state.
                            if (context.isNetworkAvailable() && !AppUtils.isPremiumUser(context)) {
                                downloadNativeShimmer.visibility=View.VISIBLE
                            }
                        }
                    }
                }



            }

        }
    }

}
