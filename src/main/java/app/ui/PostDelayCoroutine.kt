/*
 * Parses a delay from the string held in value via SqlPlaceholders.parseDelay. It then launches a
 * QualitySizeContinuation for item with that delay on the main dispatcher in owner's
 * lifecycleScope, and returns the Job so callers can cancel it.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import d8.SqlPlaceholders
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun postDelayCoroutine(
    value: Ref.ObjectRef<String>,
    owner: AdFragment,
    item: PostContentModel,
): Job {
    val q = value.element.toString()
    val delay = SqlPlaceholders.parseDelay(q)
    // lifecycleScope cancels this coroutine when the owner's lifecycle is destroyed.
    return owner.lifecycleScope.launch(Dispatchers.Main, block = QualitySizeContinuation(item, delay, null) as suspend CoroutineScope.() -> Unit)
}
