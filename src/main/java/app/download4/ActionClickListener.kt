/*
 * Routes a click to one of three actions, chosen by the integer given to the primary constructor.
 * The two public constructors put their arguments into the same four untyped fields, and onClick
 * casts them back to concrete types for the chosen mode. Each field's meaning therefore depends on
 * which constructor built the listener. In mode 1 the listener builds a popup, stores it on the
 * host activity, places it next to the anchor view according to free screen space, tells the
 * activity it is shown, and attaches listeners to the popup's three actions.
 */
package app.download4

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import layouts.ActivityViews
import app.binding.LockPopupBinding
import app.binding.NativeAdBinding
import app.adapter.SwitchClickListener
import app.downloads.ui.LockedVideoClickListener
import app.downloads.ui.PrivateVaultItemClickListener
import app.ui.adapters.DownloadViewHolder
import app.ui.adapters.DownloadedItemsAdapter
import app.ui.adapters.DownloadsAdapter
import app.util.DensityUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import app.download4.AppUtils as ActivityUtils

/**
 * An [android.view.View.OnClickListener] implementation that encapsulates
 * three distinct click behaviors through a single class, selected by the
 * [what] discriminator:
 *
 *  - **mode 0** — invokes the item-removed callback with the position and
 *    dismisses the dialog if the activity is still running.
 *
 *  - **mode 1** — "More" overflow popup for [DownloadedVideosActivity] or
 *    [PrivateVaultActivity], depending on the adapter's host activity.
 *
 *  - **any other mode** — forwards a click on an item's three-dots button to the
 *    adapter's more-options listener.
 */
class ActionClickListener private constructor(
    @JvmField val what: Int,
    @JvmField val mBean: Any,
    @JvmField val mActivity: Any?,
    @JvmField val mPosition: Any,
    @JvmField val mTabIdx: Int,
) : View.OnClickListener {

    /**
     * Stores the callback in mBean, the dialog in mActivity, the player activity in mPosition and
     * the position in mTabIdx, which is the layout onClick reads back for mode 0.
     */
    constructor(
        itemRemoved: (Int) -> Unit,
        position: Int,
        dialog: AlertDialog?,
        context: VideoPlayerActivity
    ) : this(0, itemRemoved, dialog, context, position)

    /**
     * Stores the adapter in mBean, the binding in mActivity, the item in mPosition and the
     * position in mTabIdx. The mode is passed through unchecked, so it must be non-zero: 0 selects
     * the callback branch, whose casts these argument types cannot satisfy.
     */
    constructor(
        adapter: RecyclerView.Adapter<*>,
        binding: Any?,
        position: Int,
        item: MainDownloadedItemDbModel,
        mode: Int
    ) : this(mode, adapter, binding, item, position)

    /**
     * Every branch casts the stored fields before doing anything else, and none of those casts
     * sits inside a try, so a listener built with mismatched types throws from onClick instead of
     * being ignored.
     */
    override fun onClick(view: View?) {
        if (what == 0) {
            val option = mBean as ((Int) -> Unit)
            val alertDialog = mActivity as AlertDialog?
            val activity = mPosition as Activity

            // mTabIdx holds the row position from the mode 0 constructor, so that position is what
            // the callback receives. The callback runs before the dismiss check, even when the
            // dialog is null or the activity is finishing.
            option.invoke(mTabIdx)
            if (alertDialog != null && !activity.isFinishing) {
                alertDialog.dismiss()
            }
        } else if (what == 1) {
            val downloadedItemsAdapter = mBean as DownloadedItemsAdapter
            val mainItemLock = mActivity as ActivityViews
            val originalList = mPosition as MainDownloadedItemDbModel
            // view!! throws if onClick is called with a null view. The clicked view is handed to
            // disableViewTemporarily before any popup work starts.
            ActivityUtils.disableViewTemporarily(view!!)

            val activityInstance = downloadedItemsAdapter.hostActivity
            // Only these two host types are handled; for any other host activity, mode 1 does
            // nothing after the view is passed on above.
            when (activityInstance) {
                is DownloadedVideosActivity -> {
                    // Any exception from inflating, sizing or showing the popup is swallowed by
                    // the empty catch below, leaving no popup and no report. A popup assigned
                    // before the failure stays stored on the activity.
                    try {
                        val lockPopupBinding = LockPopupBinding
                            .inflateLockVideo(LayoutInflater.from(mainItemLock.natureVide.context))
                        val popupView = lockPopupBinding.rootCard

                        // The popup is stored on the activity rather than kept locally. It is 150
                        // dp wide, converted to pixels, wraps its content in height, and is
                        // created focusable.
                        activityInstance.popupWindow = PopupWindow(
                            popupView,
                            DensityUtils.toPixels(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    150f,
                                    mainItemLock.natureVide.context?.resources?.displayMetrics
                                )
                            ),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            true
                        )
                        activityInstance.popupWindow?.elevation = 5.0F
                        // The popup has not been laid out yet, so it is measured with no
                        // constraints to learn the height that the placement check below compares
                        // against.
                        popupView.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        val popupHeight = popupView.measuredHeight

                        // Free space comes from the anchor's visible rectangle: space below is
                        // display height minus the rectangle's bottom, and space above is its top.
                        val screenHeight = popupView.resources.displayMetrics.heightPixels
                        val anchorLocation = Rect()
                        mainItemLock.natureVide.getGlobalVisibleRect(anchorLocation)
                        val spaceBelow = screenHeight - anchorLocation.bottom
                        val spaceAbove = anchorLocation.top
                        activityInstance.popupWindow?.let {
                            // Example: display 2000 px, anchor visible from 1700 to 1800, popup
                            // 400 px tall. Space below is 200, which is too little; space above is
                            // 1700, so the second branch runs.
                            if (spaceBelow >= popupHeight) {
                                // Enough room below: drops down under the anchor, shifted 100 dp
                                // to the right, using the four-argument overload with y offset 0
                                // and gravity 0.
                                it.showAsDropDown(
                                    mainItemLock.natureVide,
                                    DensityUtils.toPixels(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            100f,
                                            mainItemLock.natureVide.context?.resources?.displayMetrics
                                        )
                                    ),
                                    0,
                                    0
                                )
                            } else if (spaceAbove >= popupHeight) {
                                // Moves the popup up by the anchor height plus the popup height,
                                // so its bottom meets the anchor's top. In the example above the y
                                // offset is -(100 + 400) = -500.
                                it.showAsDropDown(
                                    mainItemLock.natureVide,
                                    DensityUtils.toPixels(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            100f,
                                            mainItemLock.natureVide.context?.resources?.displayMetrics
                                        )
                                    ),
                                    -mainItemLock.natureVide.height - popupHeight
                                )
                            } else {
                                // Neither side fits, so this falls back to the same below-anchor
                                // placement as the first branch.
                                it.showAsDropDown(
                                    mainItemLock.natureVide,
                                    DensityUtils.toPixels(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            100f,
                                            mainItemLock.natureVide.context?.resources?.displayMetrics
                                        )
                                    ),
                                    0
                                )
                            }
                        }
                        // onPopupShown runs only after the show call, and only if the popup is
                        // still stored on the activity.
                        activityInstance.popupWindow?.let {
                            activityInstance.onPopupShown(it)
                        }
                        // Play and lock call back into the activity with codes 2 and 3. Only
                        // delete also receives the clicked item, through SwitchClickListener with
                        // code 9.
                        lockPopupBinding.playText.setOnClickListener(
                            LockedVideoClickListener(activityInstance, 2)
                        )
                        lockPopupBinding.lockButton.setOnClickListener(
                            LockedVideoClickListener(activityInstance, 3)
                        )
                        lockPopupBinding.deleteText.setOnClickListener(
                            SwitchClickListener(9, activityInstance, originalList)
                        )
                    } catch (_: Exception) {
                    }
                }

                is PrivateVaultActivity -> {
                    try {
                        // Uses the same sizing and placement steps as the branch above, but
                        // inflates the private-videos layout.
                        val lockPopupBinding = LockPopupBinding
                            .inflatePrivateVideos(LayoutInflater.from(mainItemLock.natureVide.context))
                        val popupView = lockPopupBinding.rootCard

                        activityInstance.popupWindow = PopupWindow(
                            popupView,
                            DensityUtils.toPixels(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    150F,
                                    mainItemLock.natureVide.context?.resources?.displayMetrics
                                )
                            ),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            true
                        )
                        activityInstance.popupWindow?.elevation = 5f

                        activityInstance.popupWindow?.elevation = 5.0F
                        popupView.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        val popupHeight = popupView.measuredHeight

                        val screenHeight = popupView.resources.displayMetrics.heightPixels
                        val anchorLocation = Rect()
                        mainItemLock.natureVide.getGlobalVisibleRect(anchorLocation)
                        val spaceBelow = screenHeight - anchorLocation.bottom
                        val spaceAbove = anchorLocation.top
                        activityInstance.popupWindow?.let {
                            if (spaceBelow >= popupHeight) {
                                it.showAsDropDown(
                                    mainItemLock.natureVide,
                                    DensityUtils.toPixels(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            100f,
                                            mainItemLock.natureVide.context?.resources?.displayMetrics
                                        )
                                    ),
                                    0,
                                    0
                                )
                            } else if (spaceAbove >= popupHeight) {
                                it.showAsDropDown(
                                    mainItemLock.natureVide,
                                    DensityUtils.toPixels(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            100f,
                                            mainItemLock.natureVide.context?.resources?.displayMetrics
                                        )
                                    ),
                                    -mainItemLock.natureVide.height - popupHeight
                                )
                            } else {
                                it.showAsDropDown(
                                    mainItemLock.natureVide,
                                    DensityUtils.toPixels(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            100f,
                                            mainItemLock.natureVide.context?.resources?.displayMetrics
                                        )
                                    ),
                                    0
                                )
                            }
                        }
                        activityInstance.popupWindow?.let {
                            activityInstance.onPopupShown(it)
                        }
                        // In this branch all three actions get the clicked item, with codes 0, 1
                        // and 2 for play, lock and delete.
                        lockPopupBinding.playText.setOnClickListener(
                            PrivateVaultItemClickListener(
                                activityInstance,
                                originalList,
                                0
                            )
                        )
                        lockPopupBinding.lockButton.setOnClickListener(
                            PrivateVaultItemClickListener(
                                activityInstance,
                                originalList,
                                1
                            )
                        )
                        lockPopupBinding.deleteText.setOnClickListener(
                            PrivateVaultItemClickListener(
                                activityInstance,
                                originalList,
                                2
                            )
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        } else {
            // For any mode other than 0 and 1, the adapter, binding and item come from the second
            // constructor, and mTabIdx holds its position.
            val bean = mBean as DownloadsAdapter
            val activity = mActivity as NativeAdBinding
            val position = mPosition as MainDownloadedItemDbModel
            val tab = DownloadViewHolder.viewType
            ActivityUtils.disableViewTemporarily(view!!)
            // The binding's callToActionView must be an ImageView or the cast throws. It is passed
            // to the adapter's listener together with the row position and the item.
            bean.moreOptionListener.invoke(activity.callToActionView as ImageView, mTabIdx, position)
        }
    }
}
