/*
 * Rebuilds the download screen's state from a flat list of per-file progress records by merging
 * records that share an item group into one entry. refresh clears and refills the owner's
 * pendingItems, itemsById and downloadItems in that order, gives each group one status, splits
 * groups into pending and shown lists, wraps the shown and then the pending ones as list items,
 * and hands both lists to ModelsUpdateSuspend on the main dispatcher. The first two stages return
 * on an exception, so a failure there leaves downloadItems with its previous contents.
 */
package app.ui

import adapter.LocalDoneItem
import adapter.LocalFailedItem
import adapter.LocalPendingItem
import adapter.LocalProgressItem
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadProgressRefresher(
    private val owner: DownloadedVideosFragment,
    private val models: List<UpdateProgressModel>
) {
    fun refresh() {
        try {
            owner.pendingItems.clear()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // itemsById is the owner's own map, cleared and refilled in place rather than replaced.
        val progressIdMap = owner.itemsById
        val result = ArrayList<LocalUpdateProgressModel>()
        val pending = ArrayList<LocalUpdateProgressModel>()
        try {
            progressIdMap.clear()
            // Collects the distinct statuses of each group's files in first-seen order, later used
            // to choose one status per group.
            val statusMap = LinkedHashMap<String, ArrayList<String>>()
            for (model in models) {
                // Byte counts become MiB as doubles, so 5,242,880 bytes gives 5.0.
                val currentMb = model.currentBytes / (1024.0 * 1024.0)
                val totalMb = model.totalBytes / (1024.0 * 1024.0)
                // The first record of a group creates its entry; each later record with that group
                // id adds its bytes, MiB and download id to the same object.
                if (progressIdMap.containsKey(model.itemGroupId)) {
                    val existing = progressIdMap[model.itemGroupId]
                    if (existing != null) {
                        // A group that starts at 1 of 4 MiB (progress 25) and then gets a record
                        // of 3 of 6 MiB sums to 4 of 10 and is recomputed to 40.
                        existing.currentMBs += currentMb
                        existing.totalMBs += totalMb
                        existing.currentBytes += model.currentBytes
                        existing.totalBytes += model.totalBytes
                        existing.downloadIds.add(model.downloadId)
                        // The percent comes from the group sums: 3 of 12 MiB gives 25. A zero
                        // total gives Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
                        existing.progress = (existing.currentMBs * 100 / existing.totalMBs).toInt()
                        if (statusMap.containsKey(model.itemGroupId)) {
                            if (!statusMap[model.itemGroupId]?.contains(model.status)!!) {
                                statusMap[model.itemGroupId]?.add(model.status)
                            }
                        } else {
                            statusMap[model.itemGroupId.toString()] = arrayListOf(model.status)
                        }
                    }
                } else {
                    // New entries take their metadata from the first record seen for the group;
                    // later records only change sizes, ids and statuses.
                    val newModel = LocalUpdateProgressModel(
                        model.itemPlateform,
                        model.timeStamp,
                        (currentMb * 100 / totalMb).toInt(),
                        currentMb,
                        totalMb,
                        model.currentBytes,
                        model.totalBytes,
                        model.status,
                        model.title,
                        model.itemType.toString(),
                        model.itemGroupId.toString(),
                        model.shortCode,
                        model.downloadLink.toString(),
                        model.displayUrl.toString(),
                        model.batchId,
                        arrayListOf(model.downloadId),
                        arrayListOf(model.status),
                        model.hasAudio,
                        model.onlyAudio,
                        model.audioUrl,
                        model.tempAudioStoragePath,
                        model.fbDownloadableJson.toString(),
                        model.storageFileName
                    )
                    progressIdMap.put(model.itemGroupId.toString(), newModel)
                    // pendingItems gets each group once, as the same object stored in itemsById,
                    // so later records of that group also change what it holds.
                    owner.pendingItems.add(newModel)
                    if (statusMap.containsKey(model.itemGroupId)) {
                        if (!statusMap[model.itemGroupId]?.contains(model.status)!!) {
                            statusMap[model.itemGroupId]?.add(model.status)
                        }
                    } else {
                        statusMap[model.itemGroupId.toString()] = arrayListOf(model.status)
                    }
                }
            }
            val iterator = progressIdMap.values.iterator()
            while (iterator.hasNext()) {
                val progressModel = iterator.next()
                // Default for mixed statuses without either error kind: resumed plus status
                // pending becomes status partial completed, resumed plus status error becomes
                // status error, and a lone completed stays completed.
                var status = "status partial completed"
                if (statusMap.containsKey(progressModel.itemId)) {
                    val statusList = statusMap[progressModel.itemId]!!
                    if (statusList.size == 1) {
                        status = statusList.first().toString()
                    } else if (statusList.contains("status error")) {
                        status = "status error"
                    } else if (statusList.contains("status internet error")) {
                        status = "status internet error"
                    }
                    progressModel.status = status
                }
                Log.w("updatemodels", "status-> ${progressModel.status}")
                // Pending groups are held apart, completed and canceled groups are dropped, and
                // everything else goes to result.
                if (progressModel.status == "status pending") {
                    Log.w("updatemodels1234", "status-> 01")
                    pending.add(progressModel)
                } else if (progressModel.status == "completed" || progressModel.status == "status canceled") {
                } else {
                    Log.w("updatemodels1234", "status-> 02")
                    result.add(progressModel)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val items = owner.downloadItems
        try {
            // downloadItems is cleared only after grouping succeeded, then refilled from result in
            // map order.
            items.clear()
            for (model in result) {
                // Status picks the item class: resumed or partial completed become progress items,
                // while internet errors and unrecognised statuses become failed items.
                if (model.status == "resumed" || model.status == "status partial completed") {
                    Log.w("updatemodels1234", "status-> 03")
                    items.add(LocalProgressItem(model))
                } else if (model.status == "status pending") {
                    Log.w("updatemodels1234", "status-> 04")
                    items.add(LocalPendingItem(model))
                } else if (model.status == "status internet error") {
                    Log.w("updatemodels1234", "status-> 05")
                    items.add(LocalFailedItem(model))
                } else if (model.status == "status error") {
                    Log.w("updatemodels1234", "status-> 06")
                    items.add(LocalDoneItem(model))
                } else {
                    Log.w("updatemodels1234", "status-> 07")
                    items.add(LocalFailedItem(model))
                }
            }
            // Pending groups are appended after all others, so they end the list.
            for (model in pending) {
                items.add(LocalPendingItem(model))
            }
            // The update runs in the owner's lifecycle scope on the main thread, so it is
            // cancelled if that lifecycle is destroyed first.
            owner.lifecycleScope.launch(Dispatchers.Main) {
                app.ui.ModelsUpdateSuspend(pending, result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
