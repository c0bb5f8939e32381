/*
 * Schedules a main-thread task that runs after 500 ms, passing along the download's URL, file
 * path, result holder, callback and view model.
 */
package app.download

import android.os.Handler
import android.os.Looper
import com.applovin.impl.dispatch.e_2
import kotlin.jvm.internal.Ref

fun postDelayedProgress(videoUrl: String,filePath : String, res: Ref.ObjectRef<*>, it: Function1<*,*>, viewModel: DownloadViewModel) {
    Handler(Looper.getMainLooper()).postDelayed(
        e_2(videoUrl, filePath, res, it, viewModel, 2),
        500
    )
}
