/*
 * A callback that takes a SuperLocalModel, ignores it and returns Unit.
 */
package app.ui.adapters

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel

object NoOpModelCallback : Function1<SuperLocalModel, Unit> {
    override fun invoke(model: SuperLocalModel) = Unit
}
