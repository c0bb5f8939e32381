/*
 * Reads all selected models on the IO dispatcher, then launches a main-thread coroutine in the
 * given scope that hands them, with the image helper, to mainCallback.
 */
package app.callback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import s4.ImageViewHelper

internal suspend fun loadPostItemsTask(
    scope: CoroutineScope,
    fragment: AdStateManager,
    preloader: ImageViewHelper
) {

    val model = withContext(Dispatchers.IO) { fetchLocalModelListTask(fragment) }

    scope.launch(
        context = Dispatchers.Main
    ) {

        // The cast requires the repository's list to be an ArrayList.
        mainCallback (preloader = preloader, data = model as ArrayList<SuperLocalModel>, activity = fragment)

    }
}
