package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader

// An item queued for the download service: a post item (PrPostItemModel) or a story item.
abstract class PrSuperItemModel
