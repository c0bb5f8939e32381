/*
 * Routes clicks on the private-vault screen. One class serves several views, and the type passed
 * in picks the branch, so each view gets its own instance.
 */
package app.downloads.ui

import android.content.Intent
import android.util.Log
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import app.download4.AppUtils.disableViewTemporarily

// type 0: back, 1: move the selected items, else: open the downloaded videos
class PrivateVaultClickListener(private val activity: PrivateVaultActivity,private val type:Int):View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            0-> {
                activity.onBackPressed()
            }
            1-> {
                // v!! throws if onClick gets a null view; the clicked view is passed to
                // disableViewTemporarily before the selection is handed over.
                disableViewTemporarily(v!!)
                // adapter is nullable, so selectItems receives null when no adapter is set.
                activity.selectItems(activity.adapter?.getSelectedItems(), false)
            }
            else->{
                Log.i("TAG", "initViews: ")
                activity.startActivity(Intent(activity, DownloadedVideosActivity::class.java))
            }
        }
    }
}
