package app.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel

/** Hands the queued items to [callback] (UpdateListSuspend's body), on the caller's thread. */
suspend fun updateListSuspend(viewModel: DownloadViewModel, callback: (ArrayList<PostContentModel>) -> Unit) {
    UpdateListSuspend(viewModel, callback, null).invokeSuspend(Unit)
}
