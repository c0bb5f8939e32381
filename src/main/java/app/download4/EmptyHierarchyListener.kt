package app.download4

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Set on a native ad's media view: images added under it are fitted inside it (the language
 * screen's ad; the same listener as views/Fragments' copy of that screen).
 */
class EmptyHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.scaleType = ImageView.ScaleType.CENTER_INSIDE
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
