/*
 * Places ad markers into a list of status files and hands it to the repository, after recording
 * shortCode as the view model's pasteUrl.
 */
package app.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel

suspend fun InsertAdsCoroutine(viewModel: DownloadViewModel3, shortCode: String, modelsList: ArrayList<FileModel>) {
    viewModel.pasteUrl = shortCode
    // Each insert grows the list and the loop reads the live size. Fourteen items give ads at
    // indices 6 and 13, ending at size 16. Lists of six or fewer get no ads.
    var position = 6
    if (modelsList.size > 5) {
        while (position < modelsList.size) {
            modelsList.add(position, FileModel(isImage = FileModel.AD))
            position += 7
        }
    }
    viewModel.repository.videos.i(modelsList)
}
