package di

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * Attribute sets that custom views read from their layout tags.
 */
object StyleableAttrs {
    @JvmField
    val UnlockAppView: IntArray = R.styleable.UnlockAppView
}
