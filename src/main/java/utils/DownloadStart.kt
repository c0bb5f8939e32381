package utils

import android.widget.Toast
import availability.AdAvailability
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

/** Starts a download step from the main screen: only with a connection, else it says none is there. */
fun MainActivity.applyDownload(block: () -> Unit) {
    if (AdAvailability.isInternetAvailable(this)) block()
    else Toast.makeText(this, getString(R.string.connectInternet), Toast.LENGTH_SHORT).show()
}
