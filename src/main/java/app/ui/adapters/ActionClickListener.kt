/*
 * Handles taps on one download row's control buttons and sends each tap to the owning adapter's
 * fragment, based on the button id the listener was built with. Ids 1 and 0 use the view's
 * selected flag as a toggle, switching between starting progress updates and resuming. Any other
 * id deletes the download and stores its file name in the shared cancelledVideoName.
 */
package app.ui.adapters

import android.util.Log
import android.view.View
import app.download4.cancelledVideoName
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel

class ActionClickListener(
    private val owner: DownloadsAdapter,
    private val model: LocalUpdateProgressModel,
    private val position: Int,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (id) {
            1 -> {
                if (!view.isSelected) {
                    // First click starts the progress updates for this download
                    owner.fragment?.startProgressUpdate(model, position)
                } else {
                    owner.fragment?.resumeDownload(model, position)
                }
                // The flag is flipped after the call is made, so the next tap on the same view
                // takes the other branch.
                view.isSelected = !view.isSelected
            }
            0 -> {
                if (!view.isSelected) {
                    // First click starts the progress updates for this download
                    Log.d("btnPauseResume", "resumeing: ")
                    owner.fragment?.startProgressUpdate(model, position)
                }else{
                    Log.d("btnPauseResume", "pauseDownload: ")
                    owner.fragment?.resumeDownload(model, position)
                }
                view.isSelected = !view.isSelected

            }
            else -> {
                // fragment is nullable; when it is null nothing is deleted, but the cancelled name
                // below is still recorded.
                owner.fragment?.deleteDownload(model,position)
                Log.i("TAG", "commonFunctionsForPending: check name  $model")
                cancelledVideoName = model.storageFileName

            }
        }


    }
}
