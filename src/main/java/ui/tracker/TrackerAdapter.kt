/*
 * Shows ad analytics trackers in a RecyclerView, one row per entry, with the tracker title and its
 * total request count. Rows are inflated from item_ad_tracker and held by TrackerViewHolder; the
 * list is untyped, so every element must be an AdAnalyticsTracker or binding throws.
 */
package ui.tracker

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class TrackerAdapter(private val trackerList: ArrayList<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ad_tracker, parent, false)
        return TrackerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val trackerItem = holder as TrackerViewHolder
        val tracker = trackerList[position] as AdAnalyticsTracker

        trackerItem.trackerNameView.text = tracker.adsTitle
        // Converted to text first, since setText with an Int would be taken as a string resource
        // id.
        trackerItem.trackerDetailsView.text = tracker.totalRequests.toString()
    }

    override fun getItemCount(): Int {
        return trackerList.size
    }
}
