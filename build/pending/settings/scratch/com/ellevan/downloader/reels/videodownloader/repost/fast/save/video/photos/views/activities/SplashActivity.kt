package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

/** scratch: stands for the splash (shell area). */
class SplashActivity : androidx.appcompat.app.AppCompatActivity()
