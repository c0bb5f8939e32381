/*
 * Dispatches a value t, received through a, to one of several screens chosen by the index given at
 * construction, with data holding that screen. Index 1 ignores t and passes the repository's
 * native ad and view to populateNativeAd. Index 2 calls openMainActivity on SplashActivity when t
 * is true, and index 4 calls initAds on HomeFragment when t is true. Index 3 resets the quality
 * sheet's selection, label, adapter and scroll, then reschedules its refresh task. Any other index
 * refreshes the saved-status adapter and reloads it when t is 2.
 */
package app.audio

import android.view.View
import androidx.lifecycle.h0_2
import databinding.AdmobNativeBinding
import app.download3.VideoQualityBottomSheet
import home.AdFragment as HomeFragment
import app.ui.SavedStatusFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LanguageSettingsActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

class LiveDataObserver(
    private val data: Any?,
    private val index: Int
) : h0_2<Any>{

    override fun a(t: Any?) {


        // Each index expects a fixed pair of types for data and t, so whoever builds this object
        // must pair the index with a matching screen.
        when(index){

            1 -> {
                val component = data as LanguageSettingsActivity
                val input = t as Boolean?

                try {
                    component.populateNativeAd(component.viewModel.repository.nativeAd,(component.binding?.workerFactory as AdmobNativeBinding?)?.nativeAdView)
                } catch (e:Exception){}

            }
            
            2 -> {
                val component = data as SplashActivity
                val input = t as Boolean

                if (input) {
                    if (component.lottieFinished) {
                        component.openMainActivity()
                    }
                }

            }

            3 -> {

                val sheet = data as VideoQualityBottomSheet
                val isLoading = t as Boolean?

                try {

                    // A null t throws here and is caught below, which also returns before the
                    // refresh task is rescheduled; false returns at once.
                    if (!isLoading!!) return

                    try {

                        sheet.getPostModel()?.postsList?.forEach {
                            it.selected = false
                        }

                        // Only the first post ends up selected, so the label below shows its
                        // storageFileName; an empty list leaves none selected and the label null.
                        sheet.getPostModel()?.postsList?.getOrNull(0)?.selected = true

                    } catch (e: Exception){}


                    val list = sheet.getPostModel()?.postsList

                    println("qualitySizeUpdateSizeCheck: " + list?.size)

                    sheet.binding?.let { binding ->
                        val content = sheet.getPostModel()?.postsList?.filter {  it.selected }?.firstOrNull()
                        binding.textView12.text = content?.storageFileName
                    }

                    sheet.getPostModel()?. let {
                        sheet.adapter?.submitData(it)
                    }

                        sheet.binding?.qualitiesList?.smoothScrollToPosition(3)


                } catch (e: Exception){
                    e.printStackTrace()
                    return
                }

                // Removing before posting keeps at most one pending refreshTask and restarts the
                // 250 ms delay on each true value.
                with(sheet.mainHandler) {
                    try {
                        removeCallbacks(sheet.refreshTask)
                        postDelayed(sheet.refreshTask, 250)
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                }

            }

            4 -> {

                val fragment = data as HomeFragment
                val input = t as Boolean

                if (input) {
                    println("HomeFragment -> initAds:126")
                    fragment.initAds()
                }

            }

            else -> {
                val statusFragment = data as SavedStatusFragment
                val input = t as Int?

                try {
                    statusFragment.adapter?.notifyDataSetChanged()

                    if (input == 2) {
                        statusFragment.loadSavedData()

                        statusFragment.binding?.contentLayout?.visibility = View.GONE
                    }
                } catch (e: Exception){}

            }



        }

    }




}
