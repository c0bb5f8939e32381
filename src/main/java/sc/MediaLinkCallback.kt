package sc

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ParserModels.LinkType

/**
 * The answer of AppUtils.resolveInstagramLink: the media's short code (or id), the URL its data is
 * read from, and the kind of link.
 */
typealias MediaLinkCallback = (String, String, LinkType) -> Unit
