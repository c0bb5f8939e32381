/*
 * Refreshes the downloaded-videos screen from the fragment's current rows. It merges the
 * fragment's two row lists and switches between the empty frame and the list-with-ad frame. It
 * then pushes the rows into the adapter grouped under day headers and updates the count label. The
 * adapter's downloadedItems, visibleItems and allItems lists are overwritten in place rather than
 * replaced. groupItemsByDate builds the header-plus-item entries that the adapter's platform
 * filter then works on.
 */
package app.ui

import android.view.View
import app.ads.isNetworkAvailable
import app.download2.AppPrefs
import app.download4.hide
import app.download4.AppUtils
import app.download4.show
import app.ui.adapters.DownloadItem
import app.ui.dialog.ServiceFactory
import adapter.MainDownloadedItem as DownloadedItem
import adapter.LocalFailedItem as ErrorStatusItem
import adapter.LocalProgressItem as InProgressItem
import adapter.LocalDoneItem as InterruptedItem
import adapter.LocalPendingItem as PendingItem
import com.hm.admanagerx.AdConfig
import dates.DateFormatter
import oa.ListRow
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

class DataItemsListUpdate(
    private val fragment: DownloadedVideosFragment,
    private val adConfig: AdConfig?
) {
    fun update() {
        // Download rows come first and selected rows after; a row present in both lists appears
        // twice, since the merge does no de-duplication.
        val finalDataList = mutableListOf<ListRow>().apply {
            addAll(fragment.downloadItems)
            addAll(fragment.selectedItems)
        }

        fragment.binding?.let { binding ->

            if(finalDataList.isNotEmpty())
            {
                binding.rootFrame.visibility = View.GONE
                binding.nativeFrame.visibility = View.VISIBLE
                fragment.context?.let {
                    if (it.isNetworkAvailable()){
                        // The ad layout is shown only when three things hold: the network is
                        // available, the user is not premium, and the ad config exists with
                        // isAdShow true.
                        if (!AppUtils.isPremiumUser(it) && adConfig?.isAdShow == true) binding.layoutAd.show()
                    }
                }
            }
            else
            {
                binding.nativeFrame.visibility = View.GONE

                binding.rootFrame.visibility = View.VISIBLE

                binding.layoutAd.hide()
            }

        }

        fragment.binding?.rvMainDownloads?.let { rv ->
            if(finalDataList.isNotEmpty()) {
                rv.visibility = View.VISIBLE
            }
            else {
                rv.visibility = View.GONE
            }
        }


        fragment.adapter?.let {
            println("setDataItemsList:  ${finalDataList.size}")

            // The saved sort choice is read as a platform id, stored on the adapter and used as
            // the filter below.
            val selectedPlatform = ServiceFactory.platformFromId(
                AppPrefs(it.activity).getInt(0, "SortSelected")
            )

            it.selectedPlatform = selectedPlatform

            val oldData = it.downloadedItems
            val newData = finalDataList

            // downloadedItems is refilled with the merged rows, keeping the same list instance the
            // adapter already holds.
            oldData.clear()
            oldData.addAll(newData)

            val dataList = it.visibleItems
            dataList.clear()
            println("setDataItemsList BeforeGroup :  ${oldData.size}")
            val temp = groupItemsByDate(oldData)
            println("setDataItemsList temp :  ${temp.size}")
            dataList.addAll(temp)
            println("setDataItemsList dataList :  ${dataList.size}")
            // allItems gets the full grouped list before filterByPlatform runs, so the unfiltered
            // entries stay available while the filter is applied.
            it.allItems.clear()
            it.allItems.addAll(dataList)
            println("setDataItemsList dataList sortBefore :  ${dataList.size}")
            it.filterByPlatform(it.selectedPlatform)
            println("setDataItemsList dataList sortAfter :  ${dataList.size}")
            it.notifyDataSetChanged()
        }

        val videos = fragment.adapter?.visibleItems
        // Counts visible entries that are not day headers, since headers wrap a String key; a
        // Today header with two rows and an older-day header with one row gives 3.
        val realSize: Int? = if (fragment.adapter != null && videos != null) {
            videos.mapNotNull { item ->
                val downloadItem = item
                if (downloadItem.item !is String) downloadItem
                else null
            }.size
        } else {
            null
        }

        val displayText = fragment.getVideosCountLabel(realSize!!)

        // When no label comes back for the real count, the label for zero is shown instead.
        if (displayText != null) {
            fragment.binding?.bodyView?.text = displayText
        } else {
            fragment.binding?.bodyView?.text = fragment.getVideosCountLabel(0)
        }

    }

    // Builds the list shown by the adapter: a header row per day followed by that day's items.
    private fun groupItemsByDate(items: List<ListRow>): ArrayList<DownloadItem> {
        val result = ArrayList<DownloadItem>()
        val today = LocalDate.now()
        // Each of the five known row types is keyed by the local date of its item's timeStamp in
        // the device's zone; any other row gets a null key, and that group is dropped by
        // filterNotNull below.
        val grouped = items.groupBy { row ->
            val date: LocalDate? = when (row) {
                is DownloadedItem -> {
                    println("groupItemsByDate DownloadedItem")
                    Instant.ofEpochMilli(row.item.timeStamp).atZone(ZoneId.systemDefault()).toLocalDate()
                }
                is PendingItem -> {
                    println("groupItemsByDate PendingItem")
                    Instant.ofEpochMilli(row.item.timeStamp).atZone(ZoneId.systemDefault()).toLocalDate()
                }
                is InProgressItem -> {
                    println("groupItemsByDate InProgressItem")
                    Instant.ofEpochMilli(row.item.timeStamp).atZone(ZoneId.systemDefault()).toLocalDate()
                }
                is InterruptedItem -> {
                    println("groupItemsByDate InterruptedItem")
                    Instant.ofEpochMilli(row.item.timeStamp).atZone(ZoneId.systemDefault()).toLocalDate()
                }
                is ErrorStatusItem -> {
                    println("groupItemsByDate ErrorStatusItem")
                    Instant.ofEpochMilli(row.item.timeStamp).atZone(ZoneId.systemDefault()).toLocalDate()
                }
                else -> {
                    println("groupItemsByDate null")
                    null
                }
            }
            when {
                // Only the current and previous calendar days get fixed labels; every other date
                // is formatted as its own key, so rows from the same older day share one group.
                date != null && date.isEqual(today) -> "Today"
                date != null && date.isEqual(today.plusDays(-1)) -> "Yesterday"
                date != null -> DateFormatter.dayFormatter().format(date)
                else -> null
            }
        }

        // "Today" and "Yesterday" come before older dates
        val sortedKeys = grouped.keys.filterNotNull().sortedWith(compareBy<String> { key ->
            when (key) {
                "Today" -> 0
                "Yesterday" -> 1
                else -> 2
            }
        })
        println("groupItemsByDateListtt before: ${sortedKeys.size}")
        // sortedWith is stable, so older days keep the order in which groupBy first met them in
        // items, not calendar order; rows from an older day, then today, then that older day again
        // give Today header, today row, older header, both older rows: five entries.
        for (key in sortedKeys) {
            result.add(DownloadItem(key))
            val groupItems = ArrayList<DownloadItem>()
            grouped[key]?.forEach { row ->
                groupItems.add(DownloadItem(row))
            }
            result.addAll(groupItems)
        }
        println("groupItemsByDateListtt after: ${result.size}")
        return result
    }
}
