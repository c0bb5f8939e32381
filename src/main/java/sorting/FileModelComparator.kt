package sorting

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import documentfile.TreeDocumentFile

/** Status list orders: newest file first, for files and for documents of a granted tree. */
object FileModelComparator {
    val NewestFirst: Comparator<FileModel> = compareByDescending { it.name.lastModified() }
    val NewestFirstVideo: Comparator<FileModel> = NewestFirst
    val SortTree: Comparator<TreeDocumentFile> = compareByDescending { it.lastModified }
}
