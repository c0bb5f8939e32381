/*
 * Holds one tracker row's two text views, looked up once when the holder is created so each bind
 * can reuse them.
 */
package ui.tracker

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class TrackerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val trackerNameView: TextView = itemView.findViewById(R.id.tvTrackerName)
    val trackerDetailsView: TextView = itemView.findViewById(R.id.tvTrackerDetails)
}
