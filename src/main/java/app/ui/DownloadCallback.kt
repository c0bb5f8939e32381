/*
 * A one-argument callback whose behavior is fixed by its kind code, with the argument's type
 * depending on that code. Kind 0 expects an Activity and either binds an existing native ad into
 * the fragment's views or starts a new load. Kinds 1, 3 and 4 expect a list of downloaded-item
 * database models. Kind 2 expects a Boolean, and any other kind expects a row position to refresh.
 * All of these branches work by reading and changing state held by the fragment: its ad fields,
 * its last known list size, and the three item lists that kind 3 rebuilds in order.
 */
package app.ui

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import app.ads.AdPlacement
import app.ads.isNetworkAvailable
import adapter.MainDownloadedItem
import app.download2.AppPrefs
import app.download4.NativeAdBinder
import app.download4.NativeAdLoader
import app.download4.hide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

/**
 * Lambda(1) with Function1 makes this usable wherever a one-argument function is expected, so the
 * argument arrives untyped and each branch casts it itself.
 */
class DownloadCallback(val fragment: DownloadedVideosFragment, val kind: Int) : Lambda<Unit>(1),
    Function1<Any?,Unit> {
                    override fun invoke(v: Any?) {
                        when (kind) {
                            0 -> {
                        // This cast sits outside the try below, so passing a non-Activity for kind
                        // 0 throws to the caller.
                        val context = v as Activity
                        // The remote config is fetched again on every call, and a missing config
                        // counts as permission to show the ad.
                        val adConfig = AdPlacement.DOWNLOAD_NATIVE.adConfig.fetchAdConfigFromRemote(
                            "DOWNLOAD_NATIVE")
                        if(adConfig == null || adConfig.isAdShow){
                            try {
                                // Without a network connection nothing is shown or hidden, and the
                                // shimmer keeps whatever state it had.
                                if (context.isNetworkAvailable()) {
                                    // A load already in progress also ends up here
                                    if (fragment.state.nativeAd != null || fragment.state.nativeAdLoading)
                                    {
                                        Log.e("CHECK_DOWNLOAD_AD","already loaded")
                                        fragment.binding?.mediaFrame?.visibility = View.GONE
                                        fragment.binding?.mediaFrame?.c()
                                        // The reuse branch binds the ad already held in fragment
                                        // state instead of requesting a new one.
                                        NativeAdLoader(context as MainActivity).apply {
                                            val nativeAd = fragment.state.nativeAd!!
                                            val adView = fragment.binding?.callToActionView!!
                                            // GlobalScope means this binding job is not cancelled
                                            // when the fragment goes away.
                                            GlobalScope.launch(
                                                Dispatchers.IO) {
                                                NativeAdBinder.populateUnifiedNativeAdView(adView, hasAdmobMedia = true,
                                                    nativeAd = nativeAd
                                                )
                                            }
                                        }
                                        fragment.binding?.shimmerFrame?.visibility = View.VISIBLE
                                    }
                                    else {
                                        fragment.binding?.mediaFrame?.visibility = View.VISIBLE
                                        NativeAdLoader(context as MainActivity).apply {
                                            // The flag is set before loadAd, so a second kind 0
                                            // call during the load takes the reuse branch instead
                                            // of starting another load.
                                            fragment.state.nativeAdLoading = true
                                            loadAd(fragment.getString(R.string.downloaded_Native),NativeAdListener(fragment, this, context))
                                        }
                                        Log.e("CHECK_DOWNLOAD_AD","Calling native")
                                    }
                                }
                            } catch (e: Exception) {
                                // Failed casts to MainActivity and null bindings hit by !! above
                                // end here and are only logged.
                                Log.e("CHECK_DOWN_NATIVE", "1414: ${e.message}")
                            }
                        }
                        else{
                            fragment.binding?.shimmerFrame?.hide()
                        }
                    }

                            1, 3,4 -> {
                            // The cast is unchecked and null is let through, so each kind deals
                            // with a null list itself in onDownloadedItemsChanged.
                            val process = v as List<MainDownloadedItemDbModel>?
                                onDownloadedItemsChanged(process)
                    }

                            2->{
                                if((v!!) as Boolean){
                                    (fragment).apply {
                                        val fragmentManager: FragmentManager = childFragmentManager
                                        val itemDataBaseItem = fragment.postsListGlobal[0] as MainDownloadedItemDbModel
                                    }
                                }
                            }
                            else -> {
                                // Any kind outside 0 to 4 lands here with a number, for example
                                // 2.7 truncated to row 2.
                                val position = (v as Number).toInt()
                                fragment.adapter?.notifyItemChanged(position)
                            }
                        }

                    }

    /**
     * Kind 1 does nothing and kind 3 rebuilds the fragment's lists. Every other kind, 4 included,
     * hands the list to updateModels.
     */
    fun onDownloadedItemsChanged(process: List<MainDownloadedItemDbModel>?) {
                                if(kind == 1) {
                                    if(!process.isNullOrEmpty() && fragment.adapter!=null){
                                        // Newly downloaded items need no extra handling here
                                    }
                                }
                          else if (kind == 3) {
                                    // Kind 3 needs a non-null list, because process!! throws
                                    // otherwise and nothing here catches it.
                                    Log.d("TAG", "initObserversCalledForSize : " + process!!.size)
                                    process.map {
                                        Log.d(
                                            "getAllDownloadedItemsObservable",
                                            "initObservers: name: ${it.storageFileName}"
                                        )
                                    }
                                    // Only growth counts: if lastSize is 4, a new list of 5
                                    // reaches the next line, while 4 or 3 do not.
                                    if (process.size > fragment.state.lastSize) {
                                        fragment.state.navigateToCoverImageMutableLive.i(true)
                                    }
                                    // lastSize follows every new list, shrinking ones too, and is
                                    // also saved to preferences while the fragment has a context.
                                    fragment.state.lastSize = process.size
                                    fragment.context?.let { it1 ->
                                        AppPrefs(
                                            it1
                                        ).putInt2(
                                            "SizeOfPreviosList", process.size
                                        )
                                    }

                                    // The stored order is the reverse of the incoming list, so [a,
                                    // b, c] becomes [c, b, a].
                                    fragment.postsListGlobal.run {
                                        clear()
                                        addAll(process)
                                        reverse()
                                    }
                                    // This must follow the rebuild above, because it wraps each
                                    // entry of postsListGlobal in the same order.
                                    fragment.selectedItems.run {

                                        clear()
                                        addAll(fragment.postsListGlobal.map { MainDownloadedItem(item = it) })
                                    }
                                    try {

                                        // Keeps only the audio-only items. A null onlyAudio
                                        // counts as not audio-only.
                                        val completedItems = fragment.completedItems
                                        completedItems.clear()
                                        fragment.selectedItems.forEach { mainadapterItem ->
                                            if (mainadapterItem is MainDownloadedItem) {
                                                mainadapterItem.item.also {
                                                    if (it.onlyAudio == true) {
                                                        completedItems.add(it)
                                                    }
                                                }
                                            }
                                        }

                                        Log.d("TAG", "processAudioes: Check ${completedItems.size}")
                                    }
                                    catch (e:Exception){}
                                    // This runs on the main thread in the fragment's
                                    // lifecycleScope, so it is cancelled when that lifecycle ends.
                                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                                        app.ui.ResetSuspend()
                                    }


                                }
                          else {
                                    try {
                                        // When skipModelsUpdate is set, the list is ignored, and a
                                        // null list reaching process!! is caught and printed
                                        // below.
                                        if (!fragment.viewModel.skipModelsUpdate) {
                                            val modelsList = process!!
                                            // The list is captured before launching, and
                                            // updateModels then runs on the IO dispatcher within
                                            // the fragment's lifecycle.
                                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                                fragment.updateModels(modelsList)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
    }
}
