/*
 * Handles observed values for the saved-status screen according to the kind code given at
 * construction. Kinds 0 and 1 expect a Boolean and refresh the fragment's view model when it is
 * true. Any other kind expects a list, which goes to the fragment's status list. When the list has
 * more than five entries, the hosting activity is asked to load a list native ad with a
 * ListUpdateCallback built from 5, the fragment and the list.
 */
package app.ui

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import app.ui.SavedStatusFragment as StatusFragment

   class SavedItemsObserverLambda(private val fragment: StatusFragment, private val kind : Int): (Any?)-> Unit {
        override fun invoke(p1: Any?) {
            when(kind) {
                0-> {
                    // Throws if the value is null or not a Boolean. Both inner branches refresh
                    // only on true, so false leaves the data as it is.
                    val b = p1 as Boolean
                    when (kind) {
                        0 -> {
                            if (b) {
                                fragment.getViewModel().refresh()
                            }
                        }

                        else -> {
                            if (b) {
                                fragment.getViewModel().refresh()
                            }
                        }
                    }
                }
                1-> {
                    val b = p1 as Boolean
                    when (kind) {
                        0 -> {
                            if (b) {
                                fragment.getViewModel().refresh()
                            }
                        }

                        else -> {
                            if (b) {
                                fragment.getViewModel().refresh()
                            }
                        }
                    }
                }

                else-> {
                    // Any ArrayList is accepted here, and its elements are not checked.
                    val list = p1 as ArrayList<*>
                    Log.i(fragment.TAG, "onViewCreated: Observer savedImagesAndVideos: ${list.size}")
                    fragment.updateStatusList(list)
                    // Six or more entries are needed, so a list of 5 gets no ad request. The
                    // request is also skipped when the activity is not a WhatsappStatusActivity.
                    if (list.size > 5) {
                        (fragment.activity as? WhatsappStatusActivity)?.loadListNativeAd(
                            ListUpdateCallback(5, fragment, list)
                        )
                    }
                }
            }

        }

    }
