/*
 * Opens the more-options action for one download row. It first calls
 * AppUtils.disableViewTemporarily on the tapped view, then passes the row's call-to-action view,
 * position and model to the owner's moreOptionListener.
 */
package app.ui.adapters

import android.view.View
import app.binding.NativeAdBinding
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel

class MenuClickListener(
    private val owner: DownloadsAdapter,
    private val binding: NativeAdBinding,
    private val position: Int,
    private val model: LocalUpdateProgressModel,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        AppUtils.disableViewTemporarily(view)
        owner.moreOptionListener.invoke(
            binding.callToActionView,
            position,
            model
        )

    }
}
