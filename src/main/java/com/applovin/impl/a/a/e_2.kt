/*
 * Runs one of five actions, chosen by the integer `a`, and feeds it the five captured values `b`
 * through `f`, each cast to the type that branch needs. The caller must build the object with
 * values whose runtime types match the branch `a` selects. Every cast is unchecked, so a mismatch
 * throws ClassCastException only when run is called, not at construction.
 */
package com.applovin.impl.a.a

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.g_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.vungle.ads.internal.v0_2
import com.vungle.ads.s_2
import com.vungle.ads.y0_2
import common.Lazy
import app.download.DownloadViewModel
import kotlin.jvm.internal.Ref

// Shared runnable: `a` picks the action, b..f carry the values captured for it.
class e_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int
) : Runnable {

    override fun run() {
        // Branches 0, 1 and 3 pass all five captured values straight to a static method, in the
        // order b, c, d, e, f. Any `a` outside 0 to 3 falls to the v0_2.d branch.
        when (a) {
            0 -> a_2.g(
                b as a_2,
                c as FrameLayout,
                d as View,
                e as ViewTreeObserver,
                f as ViewTreeObserver.OnGlobalLayoutListener
            )

            1 -> MediationServiceImpl.c(
                b as MediationServiceImpl,
                c as com.applovin.impl.mediation.b.c_2,
                d as g_2,
                e as Activity,
                f as com.applovin.impl.mediation.ads.a_2.a_3
            )

            2 -> {
                // Branch 2 wraps one PostContentModel in a new list, with the URL in `b` as both
                // of its first two arguments and `c` as the sixth. It reads the Ref.ObjectRef in
                // `d` at run time, so it sees whatever that ref holds now, not what it held at
                // capture. It hands the list to the callback in `e`, and only after that sets the
                // loaded state on the repository of `f` to true.
                val downloadUrl = b as String
                (e as (ArrayList<PostContentModel>) -> Unit).invoke(
                    arrayListOf(
                        PostContentModel(
                            downloadUrl,
                            downloadUrl,
                            true,
                            false,
                            false,
                            c as String,
                            "",
                            "",
                            "",
                            (d as Ref.ObjectRef<String?>).element,
                            ""
                        )
                    )
                )
                (f as DownloadViewModel).repository.loadedState.i(true)
            }

            3 -> s_2.b(
                b as com.vungle.ads.internal.protos.g_2,
                c as String,
                d as String,
                e as String,
                f as String
            )

            else -> v0_2.d(
                b as Context,
                c as String,
                d as v0_2,
                e as y0_2,
                f as Lazy<*>
            )
        }
    }
}
