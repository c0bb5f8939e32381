package app.sorting

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel

/**
 * Orders a post's items, best first: kind 9 by size (qualitySize such as "12 MB", "900 KB"),
 * kind 10 by quality (the number in qualityLabel, "HD" above "SD").
 */
class PostComparator(private val kind: Int) : Comparator<PostContentModel> {

    override fun compare(a: PostContentModel, b: PostContentModel): Int =
        if (kind == 9) bytes(b.qualitySize).compareTo(bytes(a.qualitySize))
        else rank(b.qualityLabel).compareTo(rank(a.qualityLabel))

    private fun bytes(size: String): Double {
        val number = Regex("[0-9.]+").find(size)?.value?.toDoubleOrNull() ?: return 0.0
        return when {
            size.contains("GB", true) -> number * 1024 * 1024 * 1024
            size.contains("MB", true) -> number * 1024 * 1024
            size.contains("KB", true) -> number * 1024
            else -> number
        }
    }

    private fun rank(label: String): Int = when {
        label.equals("HD", true) -> 720
        label.equals("SD", true) -> 360
        else -> Regex("\\d+").find(label)?.value?.toIntOrNull() ?: 0
    }
}
