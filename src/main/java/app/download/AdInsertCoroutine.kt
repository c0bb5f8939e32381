package app.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel

class AdInsertCoroutine(
    private val viewModel: DownloadViewModel3,
    private val title: String,
    private val it: ArrayList<FileModel>
) {
    fun run() {
        viewModel.currentUrl = title
        // An ad goes at index 6, 13, 20 and so on; 6 files get none, 7 files get one at index 6.
        if (it.size > 5) {
            // the bound is re-read each pass, since every insert grows the list
            var i = 6
            while (i < it.size) {
                // This changes the caller's list in place.
                it.add(i, (FileModel(isImage = FileModel.AD)))
                i += 7
            }
        }
        viewModel.repository.imageStatuses.i(it)
    }
}
