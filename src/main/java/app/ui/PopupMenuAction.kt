/*
 * Builds the overflow popup menu for rows in the downloaded-items list. Each call inflates a menu
 * layout, wraps it in a new PopupWindow stored on the fragment's popupWindow field, and places it
 * at 55% of the screen width on the row's top edge. It then wires each option to a listener object
 * that carries the fragment, the row item and an action code. The LocalUpdateProgressModel rows
 * get a two-action menu that also dims the background. All other MainDownloadedItemDbModel rows
 * get a seven-option menu.
 */
package app.ui

import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.callbacks.ActionLambda
import app.databinding.NativeAdBinding
import app.support.ComponentHolder
import app.ui.PopupClickListener as PopupMenuClickListener
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import kotlin.math.roundToInt

/**
 * Acts as a (view, index, item) callback whose behaviour is picked by intP. With 0 it shows a
 * popup menu anchored at the view and returns Unit. Other values (kinds nobody builds) show
 * nothing.
 */
class PopupMenuAction(
    private val target: Any,
    private val intP: Int
) : Function3<View, Int, Any, Any> {

    /**
     * target must match intP: DownloadedVideosFragment for 0 (the only kind built). These casts sit outside the try blocks, so a mismatch throws
     * ClassCastException to the caller. An item of any other type leaves the screen unchanged and
     * returns Unit.
     */
    override fun invoke(view: View, index: Int, item: Any): Any {
        when (intP) {
            0 -> {
                when (item) {
                    is MainDownloadedItemDbModel -> {
                        val fragment = target as DownloadedVideosFragment
                        // Any exception from here on is swallowed. In that case
                        // fragment.popupWindow may already point to a popup that was never shown,
                        // or that is shown with some options left unwired.
                        try {
                            Log.d("TAG", "showPopupMenuDownloadedItemesPos: $index")
                            val inflater = LayoutInflater.from(view.context)
                            // The NativeAdBinding layout supplies the optionOne to optionSeven
                            // views wired below.
                            val binding = NativeAdBinding.inflate(inflater)
                            val popupView: View = binding.root
                            val displayMetrics = view.context?.resources?.displayMetrics
                            // Converts 150dp to pixels. For example, at density 3.0 this gives 450
                            // px, and roundToInt handles fractional densities.
                            val popupWidth = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                150f,
                                displayMetrics
                            ).roundToInt()

                            // Create the PopupWindow
                            fragment.popupWindow = PopupWindow(
                                popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true
                            )
                            fragment.popupWindow?.elevation = 5f
                            fragment.popupWindow?.elevation = 5f
                            popupView.measure(
                                View.MeasureSpec.UNSPECIFIED,
                                View.MeasureSpec.UNSPECIFIED
                            )
                            val popupHeight = popupView.measuredHeight // Get popup height
                            val screenHeight = popupView.resources.displayMetrics.heightPixels

// Get anchor view coordinates
                            val anchorRect = Rect()
                            view.getGlobalVisibleRect(anchorRect)
                            // popupWindow was assigned just above, so this block runs. It
                            // positions and shows the popup.
                            fragment.popupWindow?.let {
                                val displayMetrics = view.context.resources.displayMetrics
                                val popupWidth = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    150f,
                                    displayMetrics
                                ).roundToInt()
                                val screenWidth = displayMetrics.widthPixels
                                val pos = IntArray(2)
                                // Screen coordinates are used because NO_GRAVITY in showAtLocation
                                // treats x and y as offsets from the top-left corner. The popup's
                                // top therefore lines up with the row's top.
                                view.getLocationOnScreen(pos)
                                val y = pos[1]

                                // The left edge goes at 55% of the screen width. For example, on a
                                // 1080 px screen xOffset is 594, and a 450 px wide popup then ends
                                // at 1044, inside the screen. The apply block logs the unrounded
                                // double.
                                val xOffset = (screenWidth * 0.55).apply {
                                    Log.d("TAG", "showPopupMenuDownloadedItemes: $this")
                                }.roundToInt()

                                it.showAtLocation(
                                    view,
                                    Gravity.NO_GRAVITY,
                                    xOffset,
                                    y
                                )
                            }
                            // optionOne to optionFour map to PopupMenuClickListener codes 0 to 3.
                            // optionSeven maps to code 4. The alias PopupMenuClickListener is the
                            // imported PopupClickListener.
                            binding.optionOne.setOnClickListener(
                                PopupMenuClickListener(
                                    fragment,
                                    item,
                                    0
                                )
                            )
                            binding.optionTwo.setOnClickListener(
                                PopupMenuClickListener(
                                    fragment,
                                    item,
                                    1
                                )
                            )
                            binding.optionThree.setOnClickListener(
                                PopupMenuClickListener(
                                    fragment,
                                    item,
                                    2
                                )
                            )
                            binding.optionFour.setOnClickListener(
                                PopupMenuClickListener(
                                    fragment,
                                    item,
                                    3
                                )
                            )
                            // optionFive does not use the item. It runs CallbackCoroutine with
                            // code 4 on the fragment.
                            binding.optionFive.setOnClickListener(CallbackCoroutine(fragment, 4))
                            // This call passes the row index before the item. The progress branch
                            // below passes them the other way round.
                            binding.optionSix.setOnClickListener(
                                DownloadItemClickListener(
                                    fragment,
                                    index,
                                    item
                                )
                            )
                            binding.optionSeven.setOnClickListener(
                                PopupMenuClickListener(
                                    fragment,
                                    item,
                                    4
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }

                    is LocalUpdateProgressModel -> {
                        // Same cast rule as the first branch. The menu here comes from
                        // ComponentHolder's error item layout and has only two actions.
                        val fragment = target as DownloadedVideosFragment
                        try {
                            val inflater = LayoutInflater.from(view.context)
                            val mBinding = ComponentHolder.inflateErrorItem(inflater)
                            // The primary view is cast to View and becomes the popup content. The
                            // tertiary and secondary views are the clickable actions.
                            val popupView: View = mBinding.primary as View

                            val displayMetrics = view.context?.resources?.displayMetrics
                            val popupWidth = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                150f,
                                displayMetrics
                            ).roundToInt()

                            // Create the PopupWindow
                            fragment.popupWindow = PopupWindow(
                                popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true
                            )

                            // Get the anchor view's location on screen
                            val location = IntArray(2)
                            view.getLocationOnScreen(location)
                            fragment.popupWindow?.elevation = 5f
                            fragment.popupWindow?.elevation = 5f
                            popupView.measure(
                                View.MeasureSpec.UNSPECIFIED,
                                View.MeasureSpec.UNSPECIFIED
                            )
                            val popupHeight = popupView.measuredHeight // Get popup height
                            val screenHeight = popupView.resources.displayMetrics.heightPixels

// Get anchor view coordinates
                            val anchorRect = Rect()
                            view.getGlobalVisibleRect(anchorRect)
                            fragment.popupWindow?.let {
                                val displayMetrics = view.context.resources.displayMetrics
                                val popupWidth = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    150f,
                                    displayMetrics
                                ).roundToInt()
                                val screenWidth = displayMetrics.widthPixels
                                val pos = IntArray(2)
                                view.getLocationOnScreen(pos)
                                val y = pos[1]

                                val xOffset = (screenWidth * 0.55).apply {
                                    Log.d("TAG", "showPopupMenuDownloadedItemes: $this")
                                }.roundToInt()

                                it.showAtLocation(
                                    view,
                                    Gravity.NO_GRAVITY,
                                    xOffset,
                                    y
                                )
                            }

                            // Only this branch dims the background. It calls the fragment's
                            // dimPopupBackground extension on the popup after it has been shown.
                            fragment.popupWindow?.let { with(fragment) { it.dimPopupBackground() } }

                            (mBinding.tertiary as View).setOnClickListener(
                                PopupMenuClickListener(
                                    fragment,
                                    item,
                                    5
                                )
                            )
                            (mBinding.secondary as View).setOnClickListener(
                                DownloadItemClickListener(
                                    fragment,
                                    item,
                                    index
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            }

        }
        // Unit is returned on every path, including when an exception was swallowed.
        return Unit
    }

}
