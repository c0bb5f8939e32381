package app.media.download

/** The download engine as this folder's jobs name it (PostDownloadJob, PostDownloadObserver, SavePostJob). */
typealias DownloadController = PostDownloader
