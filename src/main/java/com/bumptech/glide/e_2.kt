package com.bumptech.glide

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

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

        /**
         * kotlinx `launch` with its defaults: bit 1 of [mask] takes the empty context in place of
         * [context], bit 2 the default start in place of [start] (callers pass 0 or null there).
         */
        @JvmStatic
        fun X(
            scope: CoroutineScope,
            context: CoroutineContext?,
            start: Any?,
            block: suspend CoroutineScope.() -> Unit,
            mask: Int
        ): Job {
            val launchContext = if (mask and 1 != 0) EmptyCoroutineContext else context!!
            val launchStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else start as CoroutineStart
            return scope.launch(launchContext, launchStart, block)
        }

    }
}
