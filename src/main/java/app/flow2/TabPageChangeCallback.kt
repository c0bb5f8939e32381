/*
 * Keeps WhatsappStatusActivity in step with its ViewPager2. On each page selection it reads the
 * matching list from the view model's repository, shows or hides the ad container by whether that
 * list has entries, and passes the list to the fragment at the pager's current index. Pages 0 and
 * 1 act only when the view model's package name equals the WhatsApp package from
 * StatusFileScanner, and they also select the tab of the same index so the TabLayout follows
 * swipes. Page 2 runs unconditionally and leaves the tabs alone, and any other position does
 * nothing.
 */
package app.flow2

import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.download4.hide
import app.download4.logDebug
import app.download4.show
import app.statusfiles.StatusFileScanner
import app.ui.ImagesFragment
import app.ui.SavedStatusFragment
import app.ui.VideosFragment
import app.ui.dialog.ServiceFactory
import app.ui3.ViewHelper
import com.google.android.material.tabs.TabLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import java.util.ArrayList

/**
 * pager must be the ViewPager2 this callback is registered on, since fragment lookup uses its
 * currentItem. tabs.tertiary must hold the TabLayout.
 */
class TabPageChangeCallback(
    val activity: WhatsappStatusActivity,
    val pager: ViewPager2,
    val tabs: ViewHelper
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Scroll progress is not used.
    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                val list = activity.getViewModel().packageName
                ServiceFactory.getInstance()
                // Any other package leaves page 0 untouched: no tab sync, no ad toggle and no list
                // update.
                if (list == StatusFileScanner.getWhatsAppPackage(activity)) {
                    val selectedImages = activity.getViewModel().repository.selectedImages.d()
                    val selectedImageCount = selectedImages?.size
                    val currentItem = pager.currentItem
                    val tabPosition = (tabs.tertiary as TabLayout?)?.selectedTabPosition

                    logDebug(
                        activity.monetizationLogTag,
                        ("selectedImage.value: " + selectedImageCount + " , " + currentItem + ", " + tabPosition)
                    )

                    // Passing true to selectTab also moves the indicator. The non-null cast
                    // requires tabs.tertiary to be a TabLayout.
                    val tab = (tabs.tertiary as TabLayout).getTabAt(0)
                    (tabs.tertiary as TabLayout).selectTab(tab, true)

                    // A null adapter gives a null fragment, and the populate call is then skipped.
                    // The list lookup expects an entry at currentItem.
                    val imagesFragment = WhatsappStatusActivity
                        .getPagerAdapter(activity)
                        ?.fragments
                        ?.get(pager.currentItem)

                    // Null and empty lists both hide the ad container. For example, an empty
                    // selection hides it and a list of 3 shows it.
                    if (selectedImages.isNullOrEmpty()) {
                        ((activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?)?.hide()
                    } else {
                        ((activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?)?.show()
                    }

                    (imagesFragment as? ImagesFragment)?.populateImages(selectedImages)
                }
            }

            1 -> {
                val list = activity.getViewModel().packageName
                ServiceFactory.getInstance()
                if (list == StatusFileScanner.getWhatsAppPackage(activity)) {
                    // Same flow as page 0 for videos, except that tab 1 is selected before the
                    // log, so the logged tab position already reflects the sync.
                    val selectedVideos = activity.getViewModel().repository.selectedVideos.d() as ArrayList<*>?

                    val tab = (tabs.tertiary as TabLayout).getTabAt(1)
                    (tabs.tertiary as TabLayout).selectTab(tab, true)

                    val viewId = pager.id
                    val currentItem = pager.currentItem

                    val videosFragment = WhatsappStatusActivity
                        .getPagerAdapter(activity)
                        ?.fragments
                        ?.get(pager.currentItem)

                    logDebug(
                        activity.monetizationLogTag,
                        (
                                "selectedVideos.value: " +
                                        selectedVideos?.size +
                                        ", " +
                                        pager.currentItem +
                                        ", " +
                                        (tabs.tertiary as TabLayout?)?.selectedTabPosition + " "
                                )
                    )

                    if (selectedVideos.isNullOrEmpty()) {
                        ((activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?)?.hide()
                    } else {
                        ((activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?)?.show()
                    }

                    (videosFragment as? VideosFragment)?.showVideoList(selectedVideos)
                }
            }

            // Saved items are not filtered by package name and do not move the tab selection.
            2 -> {
                val viewId = pager.id
                val currentItem = pager.currentItem

                val savedFragment = WhatsappStatusActivity
                    .getPagerAdapter(activity)
                    ?.fragments
                    ?.get(pager.currentItem)

                val savedList = activity.getViewModel().repository.savedImagesAndVideos.d() as ArrayList<*>?

                logDebug(
                    activity.monetizationLogTag,
                    (
                            "savedImagesAndVideos.value: " +
                                    savedList?.size +
                                    ", " +
                                    savedFragment +
                                    ", " +
                                    (tabs.tertiary as TabLayout?)?.selectedTabPosition + " "
                            )
                )
                // As on the other pages, a fragment of another type turns the update into a no-op
                // while the ad container is still toggled.
                if (savedList.isNullOrEmpty()) {
                    ((activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?)?.hide()
                } else {
                    ((activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?)?.show()
                }

                (savedFragment as? SavedStatusFragment)?.updateStatusList(savedList)
            }
        }
    }
}
