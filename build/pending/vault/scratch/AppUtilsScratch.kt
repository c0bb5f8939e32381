package app.download4
// SCRATCH (vault, local only): AppUtils members the vault calls, verbatim
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.download.DownloadViewModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel

object AppUtils {
    /**
     * A post adds one id and a story adds one id per item. Other subtypes add nothing, and
     * duplicates are kept.
     */
    fun collectPostIds(list: List<SuperLocalModel>): ArrayList<String> {
        val postIds = ArrayList<String>()
        for (superLocalModel in list) {
            // Check if the item is a LocalPostModel
            if (superLocalModel is LocalPostModel) {
                postIds.add(superLocalModel.postId.toString())  // Add the post ID
            }
            // Check if the item is a LocalStoryModel
            else if (superLocalModel is LocalStoryModel) {
                // Loop through each story item within the LocalStoryModel
                for (superStoryItem in superLocalModel.superStoryItemList) {
                   postIds.add(superStoryItem.id)  // Add the story ID
                }
            }
        }
        return postIds
    }

    /**
     * Blocks repeated taps for 1000 ms. Re-enabling runs through the view's own message queue.
     */
    fun disableViewTemporarily(view: View) {
        try {
            // Disable the view immediately
            view.isEnabled = false

            // Delay enabling the view back on the main thread
            view.postDelayed({
                view.isEnabled = true
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun broadcastDeletedItems(context: Context, postIds: List<String>) {
        val listToSend = ArrayList<String>()
        // Copied because the extra needs an ArrayList, whatever List the caller passed.
        listToSend.addAll(postIds)
        // Receivers must register for this exact action string.
        val intent = Intent("deletedItemsbroadcast")
        intent.putStringArrayListExtra("ids", listToSend)
        context.sendBroadcast(intent)
    }

    /**
     * Database rows are deleted before the files. A failed file deletion does not restore the
     * rows, and the item disappears from the database anyway.
     */
    suspend fun deleteLocalItems(
        list: List<SuperLocalModel>,
        downloadViewModel: DownloadViewModel,
        context: Context
    ) {
        val postContentIds = ArrayList<String>()
        val postIds = ArrayList<String>()
        val storyIdCodes = ArrayList<String>()
        val paths = ArrayList<String>()
        val dlIds = ArrayList<String?>()

        // Gather all necessary data
        list.forEach {
            when (it) {
                is LocalPostModel -> {
                    // A post with a null postsList throws here before anything is deleted.
                    it.postsList!!.forEach { p ->
                        postContentIds.add(p.id)
                        paths.add(p.filePath.toString())
                    }
                    postIds.add(it.postId.toString())
                    // Metadata is keyed by the post's shortCode and by each story item's code.
                    dlIds.add(it.shortCode.toString())
                }
                is LocalStoryModel -> {
                    it.superStoryItemList.forEach { s ->
                        paths.add(s.filePath.toString())
                        storyIdCodes.add(s.code.toString())
                        dlIds.add(s.code)
                    }
                }
            }
        }

        // Perform deletions of content and associated data
        downloadViewModel.repository.database.downloadDao().deleteSuperPostItemsList(postContentIds)
        downloadViewModel.repository.deleteSuperPost(postIds)
        downloadViewModel.repository.deleteSuperStoryList(storyIdCodes)
        downloadViewModel.repository.database.downloadDao().deleteMetaDataList(dlIds)

        // Delete files from the content resolver
        try {
            for (path in paths) {
                // Each path has its own catch, so one failed deletion does not stop the others.
                try {
                    context.contentResolver.delete(Uri.parse(path), null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
