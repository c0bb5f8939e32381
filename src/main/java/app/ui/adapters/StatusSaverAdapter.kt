/*
 * Shows status images, videos and native-ad slots in one RecyclerView list, and can delete entries
 * from disk. setDataList wraps each FileModel in an AdType, ImagesType or VideosType and stores it
 * in items. getItemViewType reads the wrapper's viewType, onCreateViewHolder picks one of three
 * layouts from it, and onBindViewHolder casts the item back to fill that holder. Taps are sent
 * through ItemClickListener, and selectedItems sets each row's activated look. Items,
 * selectedItems and the context captured in onCreateViewHolder are shared across these methods,
 * and deleteItem uses that context for media scanning.
 */
package app.ui.adapters

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.ads.AdPlacement
import app.download4.AppUtils
import app.download4.MediaScanListener
import app.download4.logDebug
import availability.AdAvailability
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.hm.admanagerx.AdConfig
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.adapters.OnMediaClickListener as AdapterListener

class StatusSaverAdapter(
    private val activity: Activity?,
    private val showThumbnails: Boolean,
    type: Int,
    private val onClickListener: AdapterListener,
    private val noValue: StatusItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Serializable {

    /**
     * Set from the parent view in onCreateViewHolder, so it stays null until the first holder is
     * created; deleteItem passes it to MediaScannerConnection.
     */
    var context: Context? = null

    /**
     * Rows in display order, rebuilt by setDataList; an index here is the same position that
     * binding and deleteItem receive.
     */
    val items = ArrayList<MediaItem>()
    /**
     * Positions whose row is shown as activated; lookups use false as the default, so an absent
     * position is not activated.
     */
    private val selectedItems = SparseBooleanArray()

    /** The listener ItemClickListener hands a row's tap to. */
    val clickListener: AdapterListener get() = onClickListener

    /** A row's tap (kind 1 an image, 2 a video) goes through ItemClickListener, whose kinds are 0 and 1. */
    private fun AdapterListener.onItemClick(view: View, position: Int, kind: Int) =
        ItemClickListener(this@StatusSaverAdapter, position, kind - 1).onClick(view)

    // type 1 collects images, any other value collects videos
    fun getFilesOfType(type: Int): ArrayList<FileModel> {
        // Ad rows are never collected; for example items [image a, ad, video b] give [a] for type
        // 1 and [b] for type 2 or any other value.
        val files = ArrayList<FileModel>()
        for (item in items) {
            if (type == 1) {
                if (item is ImagesType) files.add(item.fileModel)
            } else {
                if (item is VideosType) files.add(item.fileModel)
            }
        }
        return files
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position or any other exception reports view type 0 instead of throwing.
        return try {
            items[position].viewType
        } catch (e: Exception) {
            0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = viewGroup.context
        // Views are inflated with attachToRoot false because RecyclerView attaches them itself.
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            FileModel.Images -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.list_img, viewGroup, false) as ViewGroup
                AppResources(view)
            }

            FileModel.Video -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.list_vedio, viewGroup, false) as ViewGroup
                ShowAdsCallback(view)
            }

            FileModel.AD -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.ad_container, viewGroup, false) as ViewGroup
                AdLoadListenerAdapter(view)
            }

            else -> null
        }
        // A view type other than Images, Video or AD leaves null here, and the !! throws
        // NullPointerException.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class was chosen from the same item's view type, so each branch casts
        // items[position] to the matching wrapper.
        when (holder) {
            is AdLoadListenerAdapter -> {
                // Fails with NullPointerException when the adapter was built with a null activity.
                activity!!
                val fileModel = (items[position] as AdType).fileModel
                val adView = holder.adView
                val shimmerBackground: ShimmerFrameLayout = holder.shimmerBackground
                // Offline, the shimmer stops but stays visible; for a premium user it is hidden;
                // otherwise an ad may be shown.
                if (!AdAvailability.isInternetAvailable(adView.context)) {
                    shimmerBackground.hideShimmer()
                    shimmerBackground.stopShimmer()
                } else if (AppUtils.isPremiumUser(adView.context)) {
                    shimmerBackground.visibility = View.GONE
                    shimmerBackground.hideShimmer()
                    shimmerBackground.stopShimmer()
                } else {
                    val placement = AdPlacement.STATUS_SAVER_LIST_NATIVE
                    val config: AdConfig? =
                        placement.adConfig.fetchAdConfigFromRemote("STATUS_SAVER_LIST_NATIVE")
                    // a missing remote config still allows the ad
                    if (config == null || config.isAdShow) {
                        // Only an ad that is already loaded is shown; when none is loaded the
                        // shimmer keeps running.
                        if (AdManager.isAdLoaded(placement)) {
                            shimmerBackground.hideShimmer()
                            shimmerBackground.stopShimmer()
                            AdManager.showNativeAd(placement, adView)
                        }
                    }
                }
            }

            is AppResources -> {
                val currentActivity = activity!!
                val fileModel = (items[position] as ImagesType).fileModel
                // The file name is worked out only when thumbnails are off; the image loads below
                // either way.
                if (!showThumbnails) {
                    try {
                        val fileName: String?
                        if (Build.VERSION.SDK_INT >= 30) {
                            fileName = try {
                                c_2.X(currentActivity, fileModel.uri)
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            val path = fileModel.name.path
                            // Paths containing that document-tree segment go through c_2.X; others
                            // take the text after the last slash, e.g. /x/y/abc.jpg gives abc.jpg.
                            fileName = if (!path.contains("documents/tree/primary%3AAndroid%2Fmedia")) {
                                path.substring(fileModel.name.path.toString().lastIndexOf("/") + 1)
                            } else {
                                try {
                                    c_2.X(currentActivity, fileModel.uri)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                        }
                        Log.d("TAG", "bindCheckFileNamIMGGGG: " + fileModel.name.path)
                        // The name is joined under a "Whatsapp Status Data" folder in the public
                        // Downloads directory; exceptions from this step are swallowed so the
                        // thumbnail still loads.
                        File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            "/Whatsapp Status Data//$fileName"
                        )
                    } catch (e: Exception) {
                    }
                }
                val imageView = holder.imageView
                // Loads from the uri rather than the File, with centerCrop filling the row's image
                // view.
                Glide.with(imageView.context).load(fileModel.uri).centerCrop().into(imageView)
                holder.imageView.isActivated = selectedItems.get(position, false)
                // Image rows listen on the image view with kind 1, which ItemClickListener
                // receives as 0; the lambda keeps the position from this bind.
                holder.imageView.setOnClickListener { onClickListener.onItemClick(it, position, 1) }
            }

            is ShowAdsCallback -> {
                val currentActivity = activity!!
                val fileModel = (items[position] as VideosType).fileModel
                if (!showThumbnails) {
                    var fileName = ""
                    if (Build.VERSION.SDK_INT >= 30) {
                        // the name lookup runs off the main thread
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                // A null name makes the !! throw, the empty catch absorbs it, and
                                // fileName stays empty.
                                fileName = c_2.X(currentActivity, fileModel.uri)!!
                                // Runs as a child coroutine on the main dispatcher, after the name
                                // has been read on IO.
                                launch(Dispatchers.Main) {
                                    File(
                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                        "/Whatsapp Status Data//$fileName"
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        val path = fileModel.name.path
                        if (path.contains("documents/tree/primary%3AAndroid%2Fmedia")) {
                            try {
                                fileName = c_2.X(currentActivity, fileModel.uri)!!
                            } catch (e: Exception) {
                            }
                        } else {
                            // Same last-slash rule as for images: /x/y/clip.mp4 gives clip.mp4.
                            fileName = path.substring(fileModel.name.path.toString().lastIndexOf("/") + 1)
                        }
                    }
                }
                val imageView = holder.imageView
                Glide.with(imageView.context).load(fileModel.uri).centerCrop().into(imageView)
                holder.imageView.isActivated = selectedItems.get(position, false)
                // Video rows listen on the whole card, with kind 2 sent to ItemClickListener as 1.
                holder.cardView.setOnClickListener { onClickListener.onItemClick(it, position, 2) }
                holder.cardView.setOnLongClickListener {
                    onClickListener.onLongItemClick(position)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }
            }
        }
    }

    fun setDataList(data: ArrayList<FileModel>?, pos: Int) {
        try {
            // If logging throws, the method returns before items is touched, so the old list
            // stays.
            logDebug("Monetization: StatusSaver->", "position:$pos, setDataList: ${data?.size}")
        } catch (e: Exception) {
            return
        }
        try {
            // The old rows are cleared first, so the new list fully replaces them rather than
            // adding to them.
            items.clear()
            if (data != null && data.isNotEmpty()) {
                for (model in data) {
                    // A model whose type is not AD, Images or Video is skipped without a row.
                    when (model.type) {
                        FileModel.AD -> items.add(AdType(model))
                        FileModel.Images -> items.add(ImagesType(model))
                        FileModel.Video -> items.add(VideosType(model))
                    }
                }
                // A full refresh is used because the whole list may have changed.
                notifyDataSetChanged()
            } else {
                // A null or empty list still clears items and refreshes, then the listener is
                // asked to show its empty state.
                notifyDataSetChanged()
                noValue.showEmptyState()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Deletes the row's file from disk, removes the row, and asks the media scanner to rescan the
     * path; the scan listener gets 2 for images and 3 for videos.
     */
    fun deleteItem(position: Int) {
        try {
            // items[position] is read before the size check, so an out-of-range position throws
            // here and the outer catch leaves everything unchanged.
            if (items[position] is ImagesType) {
                if (items.size > position) {
                    // The File is kept before deletion so its path can still be passed to scanFile
                    // afterwards.
                    val fileName: File = (items[position] as ImagesType).fileModel.name
                    (items[position] as ImagesType).fileModel.name.delete()
                    items.removeAt(position)
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(fileName.toString()),
                        null,
                        MediaScanListener(2)
                    )
                    // Rebinding every row also refreshes the positions captured by the click
                    // lambdas in onBindViewHolder, which shift after a removal.
                    notifyDataSetChanged()
                }
            } else if (items[position] is VideosType) {
                if (items.size > position) {
                    val fileName: File = (items[position] as VideosType).fileModel.name
                    (items[position] as VideosType).fileModel.name.delete()
                    items.removeAt(position)
                    // Same steps as for images; ad rows match neither branch, so deleting one does
                    // nothing.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(fileName.toString()),
                        null,
                        MediaScanListener(3)
                    )
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
        }
    }

}
