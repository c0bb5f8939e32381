package util

import android.view.View

/**
 * View lookups for hand-written bindings.
 */
object ViewUtil {

    // The first view with this id below root (root itself excluded), or null.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(id: Int, root: View): T? =
        com.bumptech.glide.e_2.v(id, root) as T?
}
