/*
 * Deletes a selection of downloaded items in two passes. Items whose platform id resolves to
 * WHATSAPP have the file behind their display image URI deleted straight from storage. All other
 * items are fetched again from the repository by id, then handed to AppUtils for local deletion
 * and a broadcast of their post ids. Both passes read the same selection, so each non-null item is
 * handled by exactly one of them.
 */
package app.ui

import android.net.Uri
import app.download2.MediaUriUtils
import app.download4.AppUtils
import app.ui.dialog.ServiceFactory
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import model.Platform
import java.io.File

class DeleteSelectedStatusesTask(
    private val fragment: DownloadedVideosFragment,
    private val selectedItems: List<MainDownloadedItemDbModel?>
) {

    suspend fun run() {
        // WhatsApp statuses are removed from storage directly; the rest go through the repository
        val statusMediaItems = ArrayList<MainDownloadedItemDbModel?>()
        selectedItems.forEach { item ->
            val platform = item?.let { ServiceFactory.platformFromId(it.itemPlateform) }
            if (platform == Platform.WHATSAPP) {
                statusMediaItems.add(item)
            }
        }
        // The path can only be resolved while the fragment has an activity. When it is detached
        // the path is null and no file is deleted, although the short-code lookup below still
        // runs.
        statusMediaItems.forEach { item ->
            val filePathStatusToDelete =
                fragment.activity?.let {
                    MediaUriUtils.getPathFromContentUri(it, Uri.parse(item?.displayImagePath))
                }
            item?.let { fragment.viewModel.loadByShortCode(it.shortCode) }
            println("filePathStatusToDelete : $filePathStatusToDelete")
            filePathStatusToDelete?.let {
                File(it).delete()
            }
        }

        // Null entries end up in this list because their platform is null, but they add no id
        // below.
        val selectedList = ArrayList<MainDownloadedItemDbModel?>()
        selectedItems.forEach { item ->
            val platform = item?.let { ServiceFactory.platformFromId(it.itemPlateform) }
            if (platform != Platform.WHATSAPP) {
                selectedList.add(item)
            }
        }
        var itemsFilledList = ArrayList<MainDownloadedItemDbModel>()
        val postIdList = ArrayList<Long>()
        println("itemsFilledList selectedList : ${selectedList.size}")
        selectedList.forEach {
            it?.id?.let { postIdList.add(it) }
        }
        // Items without an id are skipped, so only rows that the repository can find by id are
        // deleted. An empty id list gives an empty deletion.
        itemsFilledList.addAll(fragment.viewModel.repository.getSelectedDownloadedItems(postIdList))
        println("itemsFilledList${itemsFilledList.size}")
        // requireContext throws if the fragment is detached by this point. Local deletion runs
        // before the broadcast, which uses the ids of the refetched items.
        AppUtils.deleteLocalItems(itemsFilledList, fragment.viewModel, fragment.requireContext())
        AppUtils.broadcastDeletedItems(fragment.requireContext(), AppUtils.toPostIds(itemsFilledList))
    }
}
