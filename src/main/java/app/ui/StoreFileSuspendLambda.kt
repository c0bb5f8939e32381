/*
 * Reports the result of storing a file from the video item screen and updates its player controls.
 * On success it shows the stored toast and, when a message is present, passes it to
 * DownloadViewModel3.onFileStored on IO. On failure it shows the failed toast. In both cases the
 * play button is hidden and the already-saved tick is shown, and any exception shows the
 * file-missing toast.
 */
package app.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StoreFileSuspendLambda(
    result: Boolean,
    fragment: VideoItemFragment,
    message: String?,
    playButton: View,
) {
    val fragment: VideoItemFragment = fragment

    val result: Boolean = result
    val message: String? = message
    val playButton: View = playButton

    suspend fun invokeSuspend() {
        try {

            if (result) {
                Toast.makeText(
                    fragment.activity,
                    "" + fragment.getString(R.string.tost_store_file),
                    Toast.LENGTH_SHORT
                ).show()

                var value = message
                if (value != null) {
                    // lazyAdapter.value is cast to DownloadViewModel3. onFileStored then runs in
                    // that view model's scope, not in the fragment's.
                    var viewModel3 = fragment.lazyAdapter.value as app.download.DownloadViewModel3
                    viewModel3.viewModelScope.launch(Dispatchers.IO) {
                        viewModel3.onFileStored(value)
                    }
                }

            } else {
                Toast.makeText(
                    fragment.activity,
                    "" + fragment.getString(R.string.tost_failed_store_file),
                    Toast.LENGTH_SHORT
                ).show()
            }

            playButton.visibility = View.GONE
            val binding = fragment.binding
            // With no binding, only the play button changes.
            if (binding != null) {
                binding.player?.ticAlreadySaved?.visibility = View.VISIBLE
                return
            }
            return
        } catch (e: Exception) {
            Toast.makeText(
                playButton.context,
                playButton.context.getString(R.string.file_missing),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
    }
}
