package app.support

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/** scratch: the real ComponentHolder cut to the language row's binding (kind 18), verbatim. */
class ComponentHolder(c2: Int, t: Any?, a: Any?, b: Any?, l: Any?) {
    val kind: Int = c2
    @JvmField var primary: Any? = t
    @JvmField val secondary: Any? = a
    @JvmField var tertiary: Any? = b
    @JvmField var quaternary: Any? = l

    fun getRoot(): FrameLayout {
        return primary as FrameLayout
    }

    companion object {
        @JvmStatic
        fun bind(p0: View): ComponentHolder {
            var id = R.id.containerItem
            val layout = com.bumptech.glide.e_2.v(R.id.containerItem, p0) as ConstraintLayout?
            if (layout != null) {
                id = R.id.selectedLanguageCheck
                val check = com.bumptech.glide.e_2.v(R.id.selectedLanguageCheck, p0) as ImageView?
                if (check != null) {
                    id = R.id.txtLangName
                    val name = com.bumptech.glide.e_2.v(R.id.txtLangName, p0) as TextView?
                    if (name != null) {
                        return ComponentHolder(18, p0 as FrameLayout, layout, check, name)
                    }
                }
            }
            val resourceName: String = p0.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
