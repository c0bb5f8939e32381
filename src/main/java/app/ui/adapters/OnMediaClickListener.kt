package app.ui.adapters

import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel

/** Told when a status row is tapped (with the tapped file and the rows of its kind) or long-pressed. */
interface OnMediaClickListener {
    fun onItemClick(view: View, obj: FileModel, position: Int, mediaList: ArrayList<out FileModel?>)

    fun onLongItemClick(position: Int) {}
}
