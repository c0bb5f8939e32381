/*
 * Feeds a RecyclerView in one of two modes, fixed by the constructor: a list of downloaded items
 * or the rows of a sort sheet. onCreateViewHolder inflates that mode's row layout, insists that
 * each needed child is present, and wraps the children in a FrameViewHolder or an ItemViewHolder.
 * onBindViewHolder casts the holder back to that same type, so screenType must match between
 * creation and binding. Download rows load a thumbnail with Glide, and entries of other types swap
 * two views instead. Sort rows are highlighted when their platform id equals the stored
 * "SortSelected" preference.
 */
package app.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.FragmentHolder
import app.ui.adapters.ClickDispatcher
import app.ui.adapters.FrameViewHolder
import app.ui3.ViewHelper
import app.download2.AppPrefs
import app.download3.ItemViewHolder
import app.download3.SortBottomSheetFragment
import app.support.ComponentHolder
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import androidx.core.content.ContextCompat as ColorUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One adapter serves two screens. The constructor used fixes screenType, and every callback
 * branches on it: 2 recent downloads, anything else the sort sheet.
 */
class MediaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 2 = recent downloads, 3 = sort options
    val screenType: Int

    // RECENT_DOWNLOAD_ADAPTER
    lateinit var myAllMediaItems: ArrayList<Any>
    lateinit var clickItemListener: FragmentHolder

    //SORT_ADAPTER
    var languageList: SortBottomSheetFragment? = null
    lateinit var lang_Text: ArrayList<String>


    constructor(
        clickItemListener: FragmentHolder
    ) : super() {
        // Nothing here changes screenType later, so every later callback of this adapter takes the
        // recent-download branch.
        screenType = 2
        this.clickItemListener = clickItemListener
        // Starts empty, so getItemCount returns 0 until entries are added; the entries are typed
        // Any, which is why binding checks each one's type.
        this.myAllMediaItems = ArrayList()
    }

    // for the sort options sheet
    constructor(
        spDialog: SortBottomSheetFragment?, list: ArrayList<String>
    ) : super() {
        // Any value other than 2 selects the sort branch in every callback, and 3 is the only
        // other value set.
        screenType = 3
        // Nullable: a null sheet is stored as is, and the first getItemCount or sort-row bind then
        // throws through !!.
        this.languageList = spDialog
        lang_Text = list
    }


    /**
     * The row count follows the mode. A null sheet in mode 3 throws NullPointerException.
     */
    override fun getItemCount(): Int {
        return when (screenType) {
            2 -> myAllMediaItems.size
            else -> languageList!!.sortOptions.size
        }
    }


    /**
     * viewType is ignored, so every row of one adapter gets the same layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.screenType) {
            2 -> {
                // attachToRoot is false because RecyclerView attaches rows itself; the parent is
                // passed so the XML layout params are still applied.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_item_recent_downlaod, parent, false)
                // each required child is looked up in turn; the first missing one is reported
                var missingId = R.id.audioAnimationPlaceholder
                // Casting to a nullable type turns a missing child into null, which falls through
                // to the throw below; a child of the wrong type still throws ClassCastException.
                val audioPlaceholder = e_2.v(R.id.audioAnimationPlaceholder, view) as FrameLayout?
                if (audioPlaceholder != null) {
                    missingId = R.id.https_video
                    val httpsVideo = e_2.v(R.id.https_video, view) as TextView?
                    if (httpsVideo != null) {
                        missingId = R.id.recentDownloadThumnail
                        val thumbnail = e_2.v(R.id.recentDownloadThumnail, view) as ImageView?
                        if (thumbnail != null) {
                            missingId = R.id.thumbnailHolder
                            val thumbnailHolder = e_2.v(R.id.thumbnailHolder, view) as CardView?
                            if (thumbnailHolder != null) {
                                missingId = R.id.viewMore
                                val viewMore = e_2.v(R.id.viewMore, view) as MaterialCardView?
                                if (viewMore != null) {
                                    // The inflated root is cast to FrameLayout, so the layout's
                                    // root element must be a FrameLayout or this throws
                                    // ClassCastException.
                                    return FrameViewHolder(
                                        ViewHelper(
                                            view as FrameLayout,
                                            audioPlaceholder,
                                            httpsVideo,
                                            thumbnail,
                                            thumbnailHolder,
                                            viewMore,
                                            5
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only after a lookup returned null, and missingId names that child; for
                // example, if thumbnailHolder is absent, missingId was last set to
                // R.id.thumbnailHolder.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sorting, parent, false)
                // The root cast happens before any child lookup and throws if item_sorting's root
                // is not a FrameLayout; the same layout fills two argument slots of
                // ComponentHolder.
                val layout = view as FrameLayout
                var missingId = R.id.sortIcon
                val sortIcon = e_2.v(R.id.sortIcon, view) as ImageView?
                if (sortIcon != null) {
                    missingId = R.id.sortText
                    val sortText = e_2.v(R.id.sortText, view) as TextView?
                    if (sortText != null) {
                        return ItemViewHolder(
                            ComponentHolder(17, layout, layout, sortIcon, sortText)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }


    /**
     * The casts below rely on onCreateViewHolder having built the matching holder type for the
     * same screenType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.screenType) {
            2 -> {
                (holder as FrameViewHolder).binding.run {

                    // Because myAllMediaItems holds Any, each entry is type-checked; anything that
                    // is not a MainDownloadedItemDbModel gets the alternate row and click handler.
                    if (myAllMediaItems[position] is MainDownloadedItemDbModel) {
                        // A null onlyAudio counts as false. The audio placeholder is shown only for
                        // audio-only downloads.
                        if ((myAllMediaItems[position] as MainDownloadedItemDbModel).onlyAudio == true) {
                            (secondary as View).visibility = View.VISIBLE
                        } else {
                            (secondary as View).visibility = View.GONE
                        }

                        // The request is tied to the row view's context and loads from
                        // displayImagePath straight into the thumbnail ImageView.
                        Glide.with((primary as View).context)
                            .load((myAllMediaItems[position] as MainDownloadedItemDbModel).displayImagePath)
                            .into(quaternary as ImageView)

                        // A fresh listener is set on every bind, replacing the one from the row's
                        // previous position; the position is captured now, so a move without a
                        // rebind would report the old index.
                        holder.itemView.setOnClickListener(ClickDispatcher(this@MediaListAdapter, position, 1))
                        (mutable as View).visibility = View.VISIBLE
                        (extra as View).visibility = View.GONE

                    } else {
                        (mutable as View).visibility = View.GONE
                        (extra as View).visibility = View.VISIBLE
                        // Built with the adapter and a fixed 25 rather than the row position.
                        holder.itemView.setOnClickListener(
                            ClickHandler(this@MediaListAdapter, 25)
                        )
                    }
                }

            }
            else -> {
                (holder as ItemViewHolder).binding.run {

                    (quaternary as TextView).text = languageList!!.sortOptions[position].name
                    (tertiary as ImageView).setImageResource(languageList!!.sortOptions[position].icon)
                    // The preference is read again on every bind. Both branches set the
                    // background, the icon tint and the text color, so a recycled row never keeps
                    // the previous row's selected or unselected look.
                    if (AppPrefs(getRoot().context).getInt(
                            -1, "SortSelected"
                        ) == languageList!!.sortOptions[position].platform.id
                    ) {
                        (secondary as View).setBackgroundResource(R.drawable.rounded_shape_with_purple_stroke)
                        (tertiary as ImageView).setColorFilter(
                            ColorUtil.getColor(
                                holder.itemView.context, R.color.sort_item_selected_icontint_color
                            ), PorterDuff.Mode.SRC_IN
                        )
                        (quaternary as TextView).setTextColor(
                            ColorUtil.getColor(
                                getRoot().context, R.color.sort_item_selected_icontint_color
                            )
                        )
                    } else {
                        (secondary as View).setBackgroundResource(R.drawable.rounded_shape_unselected_item)
                        (tertiary as ImageView).setColorFilter(
                            ColorUtil.getColor(
                                holder.itemView.context,
                                R.color.sort_item_unselected_icontint_color
                            ), PorterDuff.Mode.SRC_IN
                        )
                        (quaternary as TextView).setTextColor(
                            ColorUtil.getColor(
                                getRoot().context, R.color.sort_item_unselected_icontint_color
                            )
                        )
                    }
                    // Clicks go to the sort sheet rather than this adapter, with the bound
                    // position and 2; since the highlight is worked out in bind, a new selection
                    // shows only after the rows are rebound.
                    getRoot().setOnClickListener(
                        ClickDispatcher(languageList!!, position, 2)
                    )
                }

            }
        }

    }

}
