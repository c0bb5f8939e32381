package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers

/** scratch: stands for the browser screen (browsers area) */
class TwitterBrowserActivity : androidx.appcompat.app.AppCompatActivity()
