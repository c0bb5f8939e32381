package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker
/** scratch: stands for the vault's code setup (vault area). */
class SetupCodeActivity : androidx.appcompat.app.AppCompatActivity()
