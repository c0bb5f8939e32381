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
import app.music.model.Album
import app.music.model.Music
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import compat.ColorUtil
import listeners.AlbumClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One adapter serves four screens. The constructor used fixes screenType, and every callback
 * branches on it: 0 albums, 1 songs, 2 recent downloads, anything else the sort sheet.
 */
class MediaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0 = albums, 1 = songs, 2 = recent downloads, 3 = sort options
    val screenType: Int

    // RECENT_DOWNLOAD_ADAPTER
    lateinit var myAllMediaItems: ArrayList<Any>
    /**
     * Assigned only by the recent-downloads constructor. In other modes it stays uninitialized,
     * and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var clickItemListener: FragmentHolder

    //MUSIC_ADAPTER //ALBUM_ADAPTER
    var musicList: List<Music>? = null
    var albumList: List<Album>? = null
    var albumListener: AlbumClickListener? = null


    //SORT_ADAPTER
    var languageList: SortBottomSheetFragment? = null
    /**
     * Assigned only by the sort-sheet constructor.
     */
    lateinit var lang_Text: ArrayList<String>


    constructor(
        clickItemListener: FragmentHolder
    ) : super() {
        // Recent downloads start with an empty list, so the row count stays 0 until items are
        // added to myAllMediaItems.
        screenType = 2
        this.clickItemListener = clickItemListener
        this.myAllMediaItems = ArrayList()
    }

    // for the sort options sheet
    constructor(
        spDialog: SortBottomSheetFragment?, list: ArrayList<String>
    ) : super() {
        screenType = 3
        this.languageList = spDialog
        // The list is stored, but the sort rows' count and labels come from spDialog.sortOptions.
        lang_Text = list
    }


    constructor(
        albumsList: ArrayList<Album>?, li: AlbumClickListener?
    ) : super() {
        screenType = 0
        // A null list is accepted here, but getItemCount reads it with !!, so a null list throws
        // once the RecyclerView asks for the count.
        albumList = albumsList
        albumListener = li
    }


    constructor(musicList: ArrayList<Music>?) : super() {
        screenType = 1
        this.musicList = musicList
        albumListener = null
    }

    /**
     * The row count follows the mode. A null list or a null sheet in modes 0, 1 or 3 throws
     * NullPointerException.
     */
    override fun getItemCount(): Int {
        return when (screenType) {
            1 -> musicList!!.size
            0 -> albumList!!.size
            2 -> myAllMediaItems.size
            else -> languageList!!.sortOptions.size
        }
    }


    /**
     * viewType is ignored. The layout depends only on screenType, so every row in one adapter uses
     * the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.screenType) {
            1 -> MusicViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_songs, parent, false)
            )

            0 -> AlbumViewHolder(
                this,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.horizontal_item_albums, parent, false)
            )

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_item_recent_downlaod, parent, false)
                // each required child is looked up in turn; the first missing one is reported
                var missingId = R.id.audioAnimationPlaceholder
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
                                    // The inflated root must be a FrameLayout, or this cast throws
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
                // This is reached only when a lookup returned null. missingId names that view,
                // e.g. thumbnailHolder when the first three were found.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sorting, parent, false)
                // The root is cast before any child lookup, so a root that is not a FrameLayout
                // fails here rather than with the missing-view message.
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


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var musicViewHolder: MusicViewHolder
        var albumViewHolder: AlbumViewHolder

        when (this.screenType) {
            1 -> {
                musicViewHolder = holder as MusicViewHolder
                val currentTrack: Music = musicList!!.get(position)

                musicViewHolder.title.setText(currentTrack.title)
                val header = String.format(
                    Locale.getDefault(), "%s \u2022 %s", currentTrack.artist, currentTrack.album
                )
                val t: Long = currentTrack.dateAdded
                musicViewHolder.subtitle.setText(header)
                // A dateAdded of -1 hides the date line, since 8 is View.GONE.
                if (t == -1L) musicViewHolder.moddate.setVisibility(8)
                else {
                    // Example: a duration of 125000 ms gives 2 minutes and 125 % 60 = 5 seconds.
                    // The seconds are padded to "05", giving "02m 05s".
                    val trackDuration = String.format(
                        Locale.getDefault(), "%s \u2022 %s",

                        java.lang.String.format(
                            Locale.getDefault(),
                            "%02dm %ss",
                            TimeUnit.MILLISECONDS.toMinutes(currentTrack.duration),
                            (TimeUnit.MILLISECONDS.toSeconds(currentTrack.duration) % 60)
                                .toString()
                                .let { if (it.length == 1) "0$it"
                                    else it.substring(0, 2)
                                }
                        ),
                        SimpleDateFormat("d MMM yyyy", Locale.getDefault())
                            .let { dateFormat ->
                                try {
                                    // t is parsed with pattern "s" and shown as "d MMM yyyy". On
                                    // ParseException the trace is printed, and the outer %s prints
                                    // the null as "null".
                                    dateFormat.format(
                                        SimpleDateFormat("s", Locale.getDefault()).parse("$t")!!
                                    )
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                    null
                                }
                            }

                    )
                    musicViewHolder.moddate.text = trackDuration
                }
                val artUri: String = currentTrack.albumArt
                // A non-empty art URI is loaded only when showThumbnail is set. An empty URI
                // always gets the placeholder. Otherwise the image is not changed here.
                if (musicViewHolder.showThumbnail && artUri != "")
                    Glide.with(musicViewHolder.thumbnail.getContext()).load(artUri)
                        .placeholder(R.drawable.ic_album_art).into(musicViewHolder.thumbnail)
                else if (artUri == "") musicViewHolder.thumbnail.setImageResource(R.drawable.ic_album_art)
            }
            0 -> {
                albumViewHolder = holder as AlbumViewHolder
                albumViewHolder.text!!.setText(
                    albumList!!.get(position).title
                )
                // The album's art is taken from its first track, so an album with no tracks throws
                // IndexOutOfBoundsException.
                if (albumViewHolder.showArt) Glide.with(albumViewHolder.albumArt!!.getContext()).load(
                    albumList!!.get(position).music
                        .get(0).albumArt
                ).placeholder(R.drawable.ic_album_art).into(albumViewHolder.albumArt!!)
            }
            2 -> {
                (holder as FrameViewHolder).binding.run {

                    // Items can be of mixed types. Only MainDownloadedItemDbModel rows show a
                    // thumbnail and the item click; any other item shows the extra view.
                    if (myAllMediaItems[position] is MainDownloadedItemDbModel) {
                        // onlyAudio must not be null. The audio placeholder is shown only for
                        // audio-only downloads.
                        if ((myAllMediaItems[position] as MainDownloadedItemDbModel).onlyAudio!!) {
                            secondary.visibility = View.VISIBLE
                        } else {
                            secondary.visibility = View.GONE
                        }

                        Glide.with(primary.context)
                            .load((myAllMediaItems[position] as MainDownloadedItemDbModel).displayImagePath)
                            .into(quaternary)

                        // The listener is replaced on each bind, so it always carries the position
                        // from the latest bind.
                        holder.itemView.setOnClickListener(ClickDispatcher(this@MediaListAdapter, position, 1))
                        // Both branches set mutable and extra, so a recycled row never keeps the
                        // other type's visibility.
                        mutable.visibility = View.VISIBLE
                        extra.visibility = View.GONE

                    } else {
                        mutable.visibility = View.GONE
                        extra.visibility = View.VISIBLE
                        holder.itemView.setOnClickListener(
                            ClickHandler(this@MediaListAdapter, 25)
                        )
                    }
                }

            }
            else -> {
                (holder as ItemViewHolder).binding.run {

                    quaternary.text = languageList!!.sortOptions[position].name
                    tertiary.setImageResource(languageList!!.sortOptions[position].icon)
                    // The highlighted row is the one whose platform.id equals the int stored under
                    // "SortSelected".
                    if (AppPrefs(root.context).getInt(
                            -1, "SortSelected"
                        ) == languageList!!.sortOptions[position].platform.id
                    ) {
                        // Both branches set background, icon tint and text colour, so a recycled
                        // row never keeps a previous highlight.
                        secondary.setBackgroundResource(R.drawable.rounded_shape_with_purple_stroke)
                        tertiary.setColorFilter(
                            ColorUtil.getColor(
                                holder.itemView.context, R.color.sort_item_selected_icontint_color
                            ), PorterDuff.Mode.SRC_IN
                        )
                        quaternary.setTextColor(
                            ColorUtil.getColor(
                                root.context, R.color.sort_item_selected_icontint_color
                            )
                        )
                    } else {
                        secondary.setBackgroundResource(R.drawable.rounded_shape_unselected_item)
                        tertiary.setColorFilter(
                            ColorUtil.getColor(
                                holder.itemView.context,
                                R.color.sort_item_unselected_icontint_color
                            ), PorterDuff.Mode.SRC_IN
                        )
                        quaternary.setTextColor(
                            ColorUtil.getColor(
                                root.context, R.color.sort_item_unselected_icontint_color
                            )
                        )
                    }
                    // A click is routed to the sort sheet together with this row's position.
                    root.setOnClickListener(
                        ClickDispatcher(languageList!!, position, 2)
                    )
                }

            }
        }

    }

}
