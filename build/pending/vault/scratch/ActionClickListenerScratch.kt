package app.download4
// SCRATCH (vault, local only): ActionClickListener mode 1, the vault's row menu (placement simplified)
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.binding.LockPopupBinding
import app.downloads.ui.PrivateVaultItemClickListener
import app.ui.adapters.DownloadedItemsAdapter
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import layouts.ActivityViews
class ActionClickListener(adapter: RecyclerView.Adapter<*>, binding: Any?, position: Int, item: MainDownloadedItemDbModel, mode: Int) : View.OnClickListener {
    val mBean: Any = adapter; val mActivity: Any? = binding; val mPosition: Any = item
    override fun onClick(view: View?) {
        val downloadedItemsAdapter = mBean as DownloadedItemsAdapter
        val mainItemLock = mActivity as ActivityViews
        val originalList = mPosition as MainDownloadedItemDbModel
        val activityInstance = downloadedItemsAdapter.hostActivity as PrivateVaultActivity
        val lockPopupBinding = LockPopupBinding.inflatePrivateVideos(LayoutInflater.from(mainItemLock.natureVide.context))
        activityInstance.popupWindow = PopupWindow(lockPopupBinding.rootCard, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        activityInstance.popupWindow?.let { it.showAsDropDown(mainItemLock.natureVide); activityInstance.onPopupShown(it) }
        lockPopupBinding.playText.setOnClickListener(PrivateVaultItemClickListener(activityInstance, originalList, 0))
        lockPopupBinding.lockButton.setOnClickListener(PrivateVaultItemClickListener(activityInstance, originalList, 1))
        lockPopupBinding.deleteText.setOnClickListener(PrivateVaultItemClickListener(activityInstance, originalList, 2))
    }
}
