/*
 * Runs fetchFirstLocalModelTask on the IO dispatcher and returns its result, which is null when
 * nothing is selected or nothing is stored.
 */
package app.callback

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLocalModelTask(fragment: AdStateManager): SuperLocalModel? =
    withContext(Dispatchers.IO) {
        fetchFirstLocalModelTask(fragment)
    }
