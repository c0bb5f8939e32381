package app.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import java.util.Locale

/** Shows a variant's size (its HEAD Content-Length) with its quality; an unknown size (0 or -1) stays empty. */
fun fileSizeLabelCoroutine(model: PostContentModel, viewModel: DailyMotionViewModel, fileSize: Long) {
    if (fileSize > 0) {
        model.qualitySize = String.format(Locale.US, "%.1f MB", fileSize / (1024.0 * 1024.0))
    }
}

/** Hands the playlist's variants to the caller once their sizes are set. */
fun m3u8ParseCoroutine(
    postModels: ArrayList<PostContentModel>,
    viewModel: DailyMotionViewModel,
    callback: (ArrayList<PostContentModel>) -> Unit
) {
    callback(postModels)
}
