/*
 * Wraps an integer mode as a callback on a nullable SuperLocalModel, and the companion holds three
 * shared instances with modes 0, 1 and 2 that the slider tasks pass to closeWith.
 */
package app.callback

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel

// Item callbacks handed to closeWith; every variant ignores the item.
class ModelCallback(private val mode: Int) : (SuperLocalModel?) -> Unit {
    override fun invoke(item: SuperLocalModel?) {
        // Modes 1 and 2 fall into the else branch, so all three instances act the same.
        when (mode) {
            0    -> { }
            else -> { }
        }
    }

    companion object {
        val  IGNORE       = ModelCallback(0)

        val DISMISS_FIRST  = ModelCallback(1)
        val DISMISS_SECOND = ModelCallback(2)
    }
}
