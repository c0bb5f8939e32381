/*
 * Starts a network availability check for the fragment's host activity, using a mode-7
 * HomeCallbacks as the callback. The cast throws if that activity is null or is not a
 * MainActivity.
 */
package app.ui

import app.download4.AppUtils
import home.AdFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

public class MainActivityInitializer(private val owner: AdFragment) {
	public fun initialize() {
		AppUtils.checkNetworkAvailability(
			owner.activity as MainActivity, HomeCallbacks(owner, 7)
		)
	}
}
