/*
 * Receives a filtered item list, rebuilds the activity's videoList from its video entries, and
 * then lets the activity set up its pager.
 */
package app.flow2

import android.net.Uri
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity
import java.io.File

class VideoListCallback(val activity: VideoPlayerActivity, val kind: Int) : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>): Unit {
        showVideos(p1)
    }

    fun showVideos(filteredList: List<Any>) {
        activity.videoList?.clear()
        // The list is cast to MainDownloadedItemDbModel elements, so an element of another type
        // throws ClassCastException when iterated.
        for (model in filteredList as List<MainDownloadedItemDbModel>) {
            if (model.isVideo == true) {
                // isVideo must be exactly true, and null counts as not video. Both the File and
                // the Uri come from displayImagePath.
                activity.videoList?.add(
                    FileModel(
                        File(
                            model.displayImagePath.toString()
                        ), Uri.parse(model.displayImagePath), FileModel.Video
                    )
                )
            }
        }
        println("videoList:   " + activity.videoList?.size)
        activity.setupPager()
    }
}
