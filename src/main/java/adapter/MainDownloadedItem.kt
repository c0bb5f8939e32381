/*
 * Binds a saved download record (MainDownloadedItemDbModel) and reports view type 0. It loads a
 * thumbnail with Glide and marks multi-item or video posts with a corner icon. It shows the file
 * name, date and size, and styles the row from the isSelected flag and the adapter's multiSelect
 * and changed state. The click, long-click and menu listeners all receive the position read at
 * bind time together with the item and adapter.
 */
package adapter

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import oa.ListRow
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import app.ui.adapters.DownloadViewHolder
import app.ui.adapters.DownloadedItemClickListener
import app.ui.adapters.DownloadedItemLongClickListener
import app.download4.ActionClickListener as ItemOptionsClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainDownloadedItem(val item: MainDownloadedItemDbModel) : ListRow() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        val viewHolder = holder as DownloadViewHolder
        val position = viewHolder.absoluteAdapterPosition
        val item = item
        val adapter = viewHolder.adapter

        val itemPlateform = item.itemPlateform
        val itemBinding = viewHolder.binding

        itemBinding.apply {
            viewHolder.setPlatformIcon(thumbImage, itemPlateform)
            badgeImage.setImageResource(R.drawable.audio_placeholder_downloads)

            // Comparing with true turns a null onlyAudio into false, so both shimmer checks below
            // see a plain Boolean.
            val onlyAudio = item.onlyAudio == true


            when {
                onlyAudio -> {
                    shimmerFrame.isVisible = true
                }

                else -> {
                    shimmerFrame.isVisible = false
                }
            }


            // Glide decodes the frame at 1,000,000 microseconds, one second into the video, and
            // shows the video placeholder until the image is ready. displayImagePath goes through
            // toString, so a null path becomes the text "null" and is parsed as that string.
            Glide.with(viewHolder.itemView.context)
                .load(Uri.parse(item.displayImagePath.toString()))
                .centerCrop()
                .placeholder(R.drawable.ic_item_download_video_placeholder)
                .set(VideoDecoder.TARGET_FRAME, 1000000L)
                .into(closeIcon as ImageView)



            rootFrame.setOnClickListener(
                DownloadedItemClickListener(
                    position,
                    item,
                    adapter
                )
            )

            (divider as ImageView).apply {

                // isMultiple takes precedence over isVideo, so an item with both true gets the
                // sub-post icon. With neither true, including null, the icon is hidden.
                if (item.isMultiple == true) {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_post_item_sub
                        )
                    )
                    isVisible = true

                } else if (item.isVideo == true) {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_post_item_video
                        )
                    )

                    isVisible = true

                } else {
                    isVisible = false
                }


            }


            // A null onlyAudio counts as false here too. Its result overrides the
            // shimmer visibility set above.
            when (onlyAudio) {
                true -> {
                    shimmerFrame.isVisible = true
                }

                else -> {
                    shimmerFrame.isVisible = false
                }
            }

            callToActionView.setOnClickListener(
                ItemOptionsClickListener(
                    adapter,
                    itemBinding,
                    position,
                    item,
                    2
                )
            )

            holder.itemView.setOnLongClickListener(
                DownloadedItemLongClickListener(
                    position,
                    item,
                    adapter
                )
            )

            println("selectedDownlaodAdapter: $isSelected")

            // Background and check icon reflect the selection state
            when (isSelected) {
                false -> {
                    rootFrame.background =
                        ContextCompat.getDrawable(rootFrame.context, R.drawable.d_item_back_unselected)

                    starImage.setImageResource(R.drawable.ic_select_all_videos_to_delete)
                }

                else -> {
                    rootFrame.background =
                        ContextCompat.getDrawable(rootFrame.context, R.drawable.d_item_back_selected)

                    starImage.isSelected = false

                    starImage.setImageResource(R.drawable.ic_item_selected)
                }
            }


            // In multi-select mode the platform name inside the file name is shown as IG_Saver
            if (adapter.multiSelect) {
                val alterame = item.storageFileName
                // As in the progress row, only the first matching name in this order is replaced,
                // in all of its occurrences. With none present, the stored file name is shown as
                // it is.
                val originalText = if (alterame.contains("FaceBook")) {
                    alterame.replace("FaceBook", "IG_Saver")
                } else if (alterame.contains("Instagram")) {
                    alterame.replace("Instagram", "IG_Saver")
                } else if (alterame.contains("Thread")) {
                    alterame.replace("Thread", "IG_Saver")
                } else if (alterame.contains("FB")) {
                    alterame.replace("FB", "IG_Saver")
                } else {
                    item.storageFileName
                }


                priceText.text = originalText

            } else {
                priceText.text = item.storageFileName

            }

            // INVISIBLE rather than GONE keeps the space of the title and headline reserved in the
            // layout.
            titleText.visibility = View.INVISIBLE
            headlineView.visibility = View.INVISIBLE

            // Process and display timestamp
            val formattedDate =
                SimpleDateFormat("dd/MM/yy - HH:mm", Locale.getDefault())
                    .format(Date(item.timeStamp))
            // progress_text receives the formatted date and storageSize converted with toString,
            // so the size appears exactly as the stored value prints, with no unit conversion
            // here.
            val progressText = rootFrame.context.getString(
                R.string.progress_text,
                formattedDate,
                item.storageSize.toString(),
            )
            val metaText = advertiserText as TextView
            metaText.text = progressText

            contentGroup.visibility = View.GONE
            metaText.visibility = View.VISIBLE


            // When adapter.changed is set, the check icon replaces the menu button. Otherwise the
            // menu button shows and the check icon is hidden, so exactly one of the two is
            // visible.
            if (adapter.changed) {
                starImage.isVisible = true
                callToActionView.isVisible = false
            } else {
                starImage.isVisible = false
                callToActionView.isVisible = true
            }

        }
    }


    override fun getItemViewType(): Int {
        return 0
    }
}
