/*
 * Holds the views of one layout, found by ID, in six generic slots that callers read back and
 * cast. bind looks up five required children under the given view. If one is missing, it throws a
 * NullPointerException naming the first missing ID. Otherwise it stores the root as primary and
 * the children in constructor order. getRootView returns primary as a ConstraintLayout.
 */
package app.ui3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * Six untyped view slots of a screen part; kind records the caller's value (6 from bind). The
 * library forms merged in here (view-model key, Drawable.Callback, AppCompat tint tables) are
 * built by nothing in the app and stay out.
 */
class ViewHelper {
    /**
     * Set once from the constructor's last argument. bind always passes 6, and getRootView gives
     * the same result for any value.
     */
    val kind: Int
    val primary: Any ?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    var mutable: Any?
    val extra: Any?

    constructor(
        rootView: ViewGroup,
        guidelineBottom: View,
        leftText: View,
        progressInt: View,
        leftQuality: View,
        rightText: View,
        int: Int
    ) {
        kind = int
        primary = rootView
        secondary = guidelineBottom
        tertiary = leftText
        quaternary = progressInt
        // mutable is the only var slot, so this view, the txtDownloadSize TextView when built by
        // bind, can be replaced later; the other slots stay fixed.
        mutable = leftQuality
        extra = rightText
    }

    companion object {
        /**
         * view must be a ConstraintLayout holding all five IDs. Checks run in the order
         * guideline3, imgPlaceholder, switchSelection, txtDownloadSize, txtQualityLabel. view
         * itself is cast only after every lookup succeeds.
         */
        fun bind(view: View): ViewHelper {
            val guidelineBottom: Guideline
            val leftText: ImageView
            val progressInt: ImageView
            val leftQuality: TextView
            val rightText: TextView
            val id = R.id.guideline3
            // A null lookup result becomes a NullPointerException whose message includes the full
            // resource name of the ID, so the log shows which view is missing.
            guidelineBottom =
                com.bumptech.glide.e_2.v(
                    R.id.guideline3,
                    view
                ) as Guideline?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id
                            )
                        )
                    )
            val id2 = R.id.imgPlaceholder
            leftText =
                com.bumptech.glide.e_2.v(
                    R.id.imgPlaceholder,
                    view
                ) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id2
                            )
                        )
                    )
            val id3 = R.id.switchSelection
            progressInt =
                com.bumptech.glide.e_2.v(
                    R.id.switchSelection,
                    view
                ) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id3
                            )
                        )
                    )
            val id4 = R.id.txtDownloadSize
            leftQuality =
                com.bumptech.glide.e_2.v(
                    R.id.txtDownloadSize,
                    view
                ) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id4
                            )
                        )
                    )
            val id5 = R.id.txtQualityLabel
            rightText =
                com.bumptech.glide.e_2.v(
                    R.id.txtQualityLabel,
                    view
                ) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id5
                            )
                        )
                    )
            // Argument order maps views to slots: the root becomes primary, guideline3 becomes
            // secondary, imgPlaceholder tertiary, switchSelection quaternary, txtDownloadSize
            // mutable and txtQualityLabel extra.
            return ViewHelper(
                view as ConstraintLayout,
                guidelineBottom,
                leftText,
                progressInt,
                leftQuality,
                rightText,
                6
            )
        }
    }

    /**
     * bind stores a ConstraintLayout, so the cast succeeds for instances it builds. An instance
     * constructed directly with another ViewGroup throws ClassCastException here.
     */
    fun getRootView(): ConstraintLayout? {

        when (kind) {
            // Every kind returns primary cast to ConstraintLayout.
            2,3,4->  return  primary as ConstraintLayout?


            else->  return  primary as ConstraintLayout?
        }

    }
}
