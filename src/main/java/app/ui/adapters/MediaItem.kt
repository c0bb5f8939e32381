package app.ui.adapters

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel

/** A row of the status grid; viewType is the FileModel kind (Images, Video or AD). */
open class MediaItem(val viewType: Int)

class ImagesType(val fileModel: FileModel) : MediaItem(FileModel.Images)

class VideosType(val fileModel: FileModel) : MediaItem(FileModel.Video)

class AdType(val fileModel: FileModel) : MediaItem(FileModel.AD)

/** The names the click and delete handlers use for the image and video rows. */
typealias FileItem = ImagesType
typealias VideoItem = VideosType
