/*
 * Wraps small inflated layouts in one holder with a kind code and four untyped slots. Each factory
 * looks up three child views in a fixed order, stops at the first lookup that yields null, and
 * throws an exception naming that view's resource. On success it stores the root and the three
 * children in the slots, and callers read the slots and cast them according to kind.
 */
package app.support

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * View holder of small layouts: [kind] tells which layout the instance holds and what the four
 * generic slots contain (15 the download row's error popup, 16 the confirm dialog, 17 a sort
 * option row, 18 a language row). (The library roles the optimizer merged into this class, its
 * action-mode wrapper, Koin, Room, emoji and channel parts, are not in the build.)
 */
class ComponentHolder {
    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    /**
     * Unlike the other slots, this one is read-only and is assigned once, in the constructor.
     */
    @JvmField
    val secondary: Any?

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null


    companion object {
        @JvmStatic
        fun bind(p0: View): ComponentHolder {
            // id always holds the ID currently being looked up, so when the chain falls through it
            // names the first missing view. For example, if containerItem exists but
            // selectedLanguageCheck does not, the message names selectedLanguageCheck.
            var id = R.id.containerItem
            val layout = com.bumptech.glide.e_2.v(R.id.containerItem, p0) as ConstraintLayout?
            if (layout != null) {
                id = R.id.selectedLanguageCheck
                val check = com.bumptech.glide.e_2.v(R.id.selectedLanguageCheck, p0) as ImageView?
                if (check != null) {
                    id = R.id.txtLangName
                    val name = com.bumptech.glide.e_2.v(R.id.txtLangName, p0) as TextView?
                    if (name != null) {
                        // The root must be a FrameLayout, otherwise this cast throws before any
                        // holder is built.
                        return ComponentHolder(18, p0 as FrameLayout, layout, check, name)
                    }
                }
            }
            val resourceName: String = p0.resources.getResourceName(id)
            // Reached only when a lookup returned null, and the message uses the full resource
            // name of the current id.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun inflateErrorItem(p0: LayoutInflater): ComponentHolder {
            // Inflated with no parent and not attached, so the caller must place the returned root
            // itself.
            val view: View = p0.inflate(R.layout.adapter_popupwindow_error_item, null, false)
            var id = R.id.btnDelete
            val deleteButton = com.bumptech.glide.e_2.v(R.id.btnDelete, view) as TextView?
            if (deleteButton != null) {
                id = R.id.btnRetry
                val retryButton = com.bumptech.glide.e_2.v(R.id.btnRetry, view) as TextView?
                if (retryButton != null) {
                    id = R.id.view23
                    val divider = com.bumptech.glide.e_2.v(R.id.view23, view) as View?
                    if (divider != null) {
                        return ComponentHolder(15, view as MaterialCardView, deleteButton, retryButton, divider)
                    }
                }
            }
            val resourceName: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun inflateDialog(p0: LayoutInflater): ComponentHolder {
            val view: View = p0.inflate(R.layout.dialog, null, false)
            var id = R.id.cv_btn_no
            val noButton = com.bumptech.glide.e_2.v(R.id.cv_btn_no, view) as CardView?
            if (noButton != null) {
                id = R.id.cv_btn_yes
                val yesButton = com.bumptech.glide.e_2.v(R.id.cv_btn_yes, view) as CardView?
                if (yesButton != null) {
                    id = R.id.tv_confirm_to_del
                    val confirmText = com.bumptech.glide.e_2.v(R.id.tv_confirm_to_del, view) as TextView?
                    if (confirmText != null) {
                        // The slots hold the root, the no button, the yes button and the confirm
                        // text, in the order they were looked up.
                        return ComponentHolder(16, view as CardView, noButton, yesButton, confirmText)
                    }
                }
            }
            val resourceName: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }

    /**
     * Argument order is kind, then root, then the three children in the factories' lookup order.
     */
    constructor(c2: Int, t: Any?, a: Any?, b: Any?, l: Any?) {
        kind = c2
        this.primary = t
        this.secondary = a
        this.tertiary = b
        this.quaternary = l
    }

    /**
     * The cast works for all three kinds built here, because CardView, and MaterialCardView
     * through it, extend FrameLayout.
     */
    fun getRoot(): FrameLayout {
        return primary as FrameLayout
    }
}
