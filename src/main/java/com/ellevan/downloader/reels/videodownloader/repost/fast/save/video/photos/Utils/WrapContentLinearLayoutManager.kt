package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** Grid layout manager for the status lists, spanCount columns. */
class WrapContentLinearLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
