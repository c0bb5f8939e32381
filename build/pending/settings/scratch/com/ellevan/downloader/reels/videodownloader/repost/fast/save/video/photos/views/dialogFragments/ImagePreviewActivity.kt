package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel

/** scratch: stands for the image preview (downloads area); MediaPagerAdapter's mode 1 reads imageList. */
class ImagePreviewActivity : androidx.appcompat.app.AppCompatActivity() {
    var imageList: ArrayList<FileModel>? = null
}
