package com.bumptech.glide

import android.view.View
import android.view.ViewGroup

/** Merged static helpers (view bindings, coroutine launch and others); callers name it e_2. */
open class e_2 {
    companion object {
        /** Finds the child with [id] under [root], as ViewBindings.findChildViewById does. */
        @JvmStatic
        fun v(id: Int, root: View): View? {
            if (root !is ViewGroup) return null
            for (i in 0 until root.childCount) {
                val found = root.getChildAt(i).findViewById<View>(id)
                if (found != null) return found
            }
            return null
        }
    }
}
