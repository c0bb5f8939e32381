package app.ui

import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadedVideosFragment.ShareItemsCoroutine(item: MainDownloadedItemDbModel) {
    // Only the lookup runs on IO, and the code after it resumes on the caller's dispatcher.
    // requireContext then throws if the fragment is no longer attached.
    val itLocalModel= withContext(Dispatchers.IO) { ItemLookupCoroutine(item) }
    val context = requireContext()
    val filepaths = ArrayList<String>()
    val mimeTypes = ArrayList<String>()
    (itLocalModel as? LocalPostModel)?.let { localPostModel ->
        localPostModel.postsList!!.forEach {
            // String interpolation turns a null filePath into the text "null".
            filepaths.add("${it.filePath}")
            if (it.isVideo){
                if (!mimeTypes.contains("video/*"))
                    mimeTypes.add("video/*")}
            else {
                if (!mimeTypes.contains("image/*"))
                    mimeTypes.add("image/*")
            }
        }
    }
    (itLocalModel as? LocalStoryModel)?.let { localStoryModel ->
        localStoryModel.superStoryItemList.forEach {storyItem->
            filepaths.add("${storyItem.filePath}")
            if (storyItem.isVideo){
                if (!mimeTypes.contains("video/*"))
                    mimeTypes.add("video/*")}
            else {
                if (!mimeTypes.contains("image/*"))
                    mimeTypes.add("image/*")
            }
        }
    }
    AppUtils.shareFiles(context,
        if (mimeTypes.size==1)mimeTypes.first().substringBefore("/") else "*",
        mimeTypes,
        filepaths
    )
}
