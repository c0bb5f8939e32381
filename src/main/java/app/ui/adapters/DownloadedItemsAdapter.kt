/*
 * Shows downloaded media in a RecyclerView, wrapping each entry in a LockItem so it can carry a
 * selection flag. submitList replaces the rows. toggleSelection, selectAll and deselectAll change
 * the flags, redraw every row and report the selected entries to listener, while clearSelection
 * redraws without reporting. Binding picks a platform icon, loads the thumbnail with Glide,
 * formats time and size, and attaches click, long-click and more-options listeners that carry the
 * row position. When the host is DownloadedVideosActivity, rows show a tick instead of the
 * three-dots button.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ListCallback
import app.download4.ActionClickListener as MoreOptionsClickListener
import app.model.Platform
import app.ui.dialog.ServiceFactory
import app.util.BrowserHost
import layouts.ActivityViews
import com.bumptech.glide.Glide
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DownloadedItemsAdapter(val hostActivity: BrowserHost) :
    RecyclerView.Adapter<BindingViewHolder2>() {

    /**
     * Every LockItem here is built from a MainDownloadedItemDbModel in submitList, which is what
     * lets getSelectedItems and onBindViewHolder cast baseItem.
     */
    private var items = ArrayList<LockItem>()
    var listener: ListCallback? = null

    /**
     * Set to true during binding when the host is DownloadedVideosActivity; no code here sets it
     * back to false.
     */
    var isLockedScreen = false

    /**
     * position must be a valid index into items, otherwise items[position] throws.
     */
    fun toggleSelection(
        position: Int
    ) {
        Log.d("TAG", "onBindViewHolderCheckSelection selectItemAtPosition: " + items[position].isSelected)
        items[position].isSelected = !items[position].isSelected
        notifyDataSetChanged()
        listener?.onResult(getSelectedItems())
    }


    fun selectAll() {
        // apply changes the existing LockItem objects in place; only the list that holds them is
        // new.
        items = items.map { it.apply { isSelected = true } }
            .toCollection(ArrayList()) // Create a new list holding the updated items
        notifyDataSetChanged()
        listener?.onResult(getSelectedItems())
    }

    fun deselectAll() {
        items = items.map { it.apply { isSelected = false } }
            .toCollection(ArrayList()) // Create a new list holding the updated items
        notifyDataSetChanged()
        listener?.onResult(getSelectedItems())
    }

    fun getSelectedItems(): ArrayList<MainDownloadedItemDbModel> {
        // The result follows list order, not the order in which items were selected.
        return items.filter { it.isSelected }.map { it.baseItem as MainDownloadedItemDbModel }
            .toCollection(ArrayList()) // Ensures ArrayList
    }

    fun areAllSelected(): Boolean {
        // Returns true when the list is empty, because all has no element that can fail.
        return items.all { it.isSelected }
    }

    /**
     * Unlike deselectAll, this does not notify listener, so callers that track the selection get
     * no update.
     */
    fun clearSelection() {
        items = items.map { it.apply { isSelected = false } }
            .toCollection(ArrayList()) // Create a new list holding the updated items
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun submitList(sourceList: List<MainDownloadedItemDbModel>) {
        items.clear()
        // Every new row starts unselected, so any earlier selection is dropped.
        items = sourceList.map { LockItem(it) }.toCollection(ArrayList())
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder2, position: Int) {
        val binding = holder.binding
        if (hostActivity is DownloadedVideosActivity)
            isLockedScreen = true
        val item = items[position].baseItem as MainDownloadedItemDbModel

        when {
            // The platform is looked up from itemPlateform in each branch; any platform not
            // listed, including an unknown id, falls back to the WhatsApp icon.
            ServiceFactory.platformFromId(item.itemPlateform) == Platform.DailyMotion -> {
                binding.imgItemType.setImageResource(R.drawable.dailymotion_item_icon_locker)
            }

            ServiceFactory.platformFromId(item.itemPlateform) == Platform.FACEBOOK -> {
                binding.imgItemType.setImageResource(R.drawable.fb_item_icon_locker)
            }

            ServiceFactory.platformFromId(item.itemPlateform) == Platform.Pinterest -> {
                binding.imgItemType.setImageResource(R.drawable.pintrest_item_icon_locker)
            }

            ServiceFactory.platformFromId(item.itemPlateform) == Platform.Vimeo -> {
                binding.imgItemType.setImageResource(R.drawable.vimeo_item_icon_locker)
            }

            ServiceFactory.platformFromId(item.itemPlateform) == Platform.TwiterX -> {
                binding.imgItemType.setImageResource(R.drawable.twitter_item_icon_locker)
            }

            ServiceFactory.platformFromId(item.itemPlateform) == Platform.LinkedIn -> {
                binding.imgItemType.setImageResource(R.drawable.linkedin_item_icon_locker)
            }

            ServiceFactory.platformFromId(item.itemPlateform) == Platform.INSTAGRAM -> {
                binding.imgItemType.setImageResource(R.drawable.instagram_item_icon_locker)
            }

            else -> {
                binding.imgItemType.setImageResource(R.drawable.ic_item_whatsapp_locker)
            }
        }


        //load image
        Glide.with(binding.root.context).load(Uri.parse(item.displayImagePath.toString())).centerCrop()
            .into(binding.videoThumnail)

        if (ServiceFactory.platformFromId(item.itemPlateform) == Platform.INSTAGRAM) {
            binding.natureVide.text = item.title
        } else if (ServiceFactory.platformFromId(item.itemPlateform) == Platform.FACEBOOK)
            binding.natureVide.text = item.storageFileName
        binding.natureVide.text = item.storageFileName



        // onlyAudio is nullable; null counts as not audio and hides the placeholder.
        if (item.onlyAudio == true) {
            binding.audioAnimationPlaceholder.visibility = View.VISIBLE
        } else {
            binding.audioAnimationPlaceholder.visibility = View.GONE
        }

        // The pattern gives a two-digit day, month and year and 24-hour time; timeStamp is read as
        // milliseconds since the epoch, as Date expects.
        val formattedTime = SimpleDateFormat(
            "dd/MM/yy - HH:mm",
            Locale.getDefault()
        ).format(Date(item.timeStamp))
        val formattedTimeSize =
            binding.root.context.getString(R.string.progress_text, formattedTime, item.storageSize)
        binding.txtMediaSize.text = formattedTimeSize

        // position is captured when the row is bound, so these listeners keep that value until the
        // row is bound again.
        binding.root.setOnClickListener(
            DownloadedItemClickListener(this, position, item)
        )
        binding.root.setOnLongClickListener(
            DownloadedItemLongClickListener(this, position, item)
        )

        binding.threeDots.setOnClickListener(
            MoreOptionsClickListener(
                this@DownloadedItemsAdapter,
                binding,
                position,
                item,
                1
            )
        )

        // On the locked screen the three dots are made INVISIBLE, so they keep their space, and
        // the tick is shown; elsewhere the tick is GONE.
        if (isLockedScreen) {
            binding.threeDots.visibility = View.INVISIBLE
            binding.btnTic.visibility = View.VISIBLE
        } else {
            binding.threeDots.visibility = View.VISIBLE
            binding.btnTic.visibility = View.GONE
        }

        Log.d("TAG", "onBindViewHolderCheckSelection: " + items[position].isSelected)
        // The background and the tick icon both follow the row's flag, so the notify after any
        // selection change redraws them.
        if (items[position].isSelected) {
            binding.container.background =
                ContextCompat.getDrawable(
                    binding.container.context,
                    R.drawable.rectangle_1_selected
                )
            binding.btnTic.setImageResource(R.drawable.ic_item_selected)
        } else {
            binding.container.background =
                ContextCompat.getDrawable(
                    binding.container.context,
                    R.drawable.rectangle_1_unselected
                )
            binding.btnTic.setImageResource(R.drawable.ic_item_tic_unselected)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2 {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_downloads_locker, parent, false)
        return BindingViewHolder2(ActivityViews.bind(v))
    }


}
