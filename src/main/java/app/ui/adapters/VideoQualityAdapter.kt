/*
 * Feeds a RecyclerView in one of three modes, set by the constructor used: downloader buttons that
 * report their index to a HomeCallbacks, a post's items that report taps to a DialogRef, or a
 * post's items handed to an ActivityRef. getItemCount, onCreateViewHolder and onBindViewHolder
 * each test cb first, then qualityClickCallBack, and fall through to the third case, so the first
 * of these that is set decides the mode. The button list is built once in the first constructor.
 * Both post modes read postModel.postsList, which shows no rows until submitData or items supplies
 * a post. Binding casts each holder back to the type creation made for that mode, so the two must
 * change together.
 */
package app.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import app.ui.HomeCallbacks
import app.download3.ActivityRef
import app.download3.DialogRef
import app.download3.ViewClickListener
import app.ui3.QualityItemBinding
import app.ui3.ViewHelper
import app.util.AllowDialogBinding

class VideoQualityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the HomeCallbacks mode reads this list; the other constructors leave it empty.
     */
    var listData = mutableListOf<DownloaderBtn>()
    private var context: Context? = null
    var clickListener: ActivityRef? = null
    private var cb: HomeCallbacks? = null
    var qualityClickCallBack: DialogRef? = null
    var postModel: LocalPostModel? = null
    /**
     * Used only as the log tag for errors caught while binding the third mode.
     */
    val TAG = "AdapterVideoQualitySelection"

    /**
     * With isLocal true the list has seven buttons; with false it has four, the same as the last
     * four of the local list.
     */
    constructor(context: Context, clickCallBack: HomeCallbacks, isLocal: Boolean) {
        this.context = context
        this.cb = clickCallBack
        if (isLocal) {
            listData = mutableListOf<DownloaderBtn>().apply {
                add(
                    DownloaderBtn(
                        context.getString(R.string.txt_btn_facebook),
                        R.drawable.ic_item_fb_download))
                add(
                    DownloaderBtn(
                        context.getString(R.string.txt_btn_whatsapp),
                        R.drawable.ic_item_whatsapp_download))
                add(
                    DownloaderBtn(
                        context.getString(R.string.txt_btn_instagram),
                        R.drawable.ic_item_insta_download))
                add(
                    DownloaderBtn(
                        context.getString(R.string.txt_btn_dailymotion),
                        R.drawable.ic_item_dailymotiton_download))
                add(
                    DownloaderBtn(
                        context.getString(R.string.txt_btn_pintrest),
                        R.drawable.ic_item_pinterest_download))
                add(DownloaderBtn(context.getString(R.string.x_twitter),
                    R.drawable.ic_item_twitter_download))
                add(
                    DownloaderBtn(
                        context.getString(R.string.txt_btn_linkedin),
                        R.drawable.ic_item_linkedin_download))
            }
        } else {
            listData = mutableListOf<DownloaderBtn>().apply {
                add(
                    DownloaderBtn(
                        context.getString(R.string.txt_btn_dailymotion),
                        R.drawable.ic_item_dailymotiton_download))
                add(
                    DownloaderBtn(
                        context.getString(R.string.txt_btn_pintrest),
                        R.drawable.ic_item_pinterest_download))
                add(DownloaderBtn(context.getString(R.string.x_twitter),
                    R.drawable.ic_item_twitter_download))
                add(
                    DownloaderBtn(
                        context.getString(R.string.txt_btn_linkedin),
                        R.drawable.ic_item_linkedin_download))
            }
        }
    }

    /**
     * The class has no primary constructor, so each secondary one sets only its own callback and
     * leaves the other fields null.
     */
    constructor(qualitySelection: DialogRef) {
        this.qualityClickCallBack = qualitySelection
    }

    constructor(resolutionSelectListener: ActivityRef) {
        this.clickListener = resolutionSelectListener
    }

    /**
     * When cb is set, the count is the button list size. The other two modes both count postsList,
     * and give 0 while postModel or its list is null.
     */
    override fun getItemCount(): Int {
        return when {
            cb != null -> {
                listData.size
            }

            qualityClickCallBack != null -> {
                postModel?.postsList?.size ?: 0
            }

            else -> {
                postModel?.postsList?.size ?: 0
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            cb != null -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_item_downloaders,
                        parent,
                        false
                    )
                // The ID checked last is reported when a child view is missing
                var missingId = R.id.imgDownloaderIcon
                // missingId is moved forward before each lookup, so the exception names the first
                // child that is absent. For example, if the icon is found but the name is not, it
                // names txtDownloaderName.
                val imgDownloaderIcon =
                    com.bumptech.glide.e_2.v(R.id.imgDownloaderIcon, view) as ImageView?
                if (imgDownloaderIcon != null) {
                    missingId = R.id.txtDownloaderName
                    val txtDownloaderName =
                        com.bumptech.glide.e_2.v(R.id.txtDownloaderName, view) as TextView?
                    if (txtDownloaderName != null) {
                        return BindingViewHolder(
                            AllowDialogBinding(
                                view as ConstraintLayout,
                                imgDownloaderIcon,
                                txtDownloaderName,
                                25,
                                0
                            )
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            qualityClickCallBack != null -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_video_quality_item_insta,
                        parent,
                        false
                    )
                // The ID checked last is reported when a child view is missing
                var missingId = R.id.guideline3
                val guideline3 = com.bumptech.glide.e_2.v(R.id.guideline3, view) as Guideline?
                if (guideline3 != null) {
                    missingId = R.id.imgPlaceholder
                    val imgPlaceholder =
                        com.bumptech.glide.e_2.v(R.id.imgPlaceholder, view) as ImageView?
                    if (imgPlaceholder != null) {
                        missingId = R.id.imgPlaceholderContainer
                        val imgPlaceholderContainer =
                            com.bumptech.glide.e_2.v(R.id.imgPlaceholderContainer, view) as MaterialCardView?
                        if (imgPlaceholderContainer != null) {
                            missingId = R.id.switchSelection
                            val switchSelection =
                                com.bumptech.glide.e_2.v(R.id.switchSelection, view) as ImageView?
                            if (switchSelection != null) {
                                missingId = R.id.txtDownloadSize
                                val txtDownloadSize =
                                    com.bumptech.glide.e_2.v(R.id.txtDownloadSize, view) as TextView?
                                if (txtDownloadSize != null) {
                                    missingId = R.id.txtQualityLabel
                                    val txtQualityLabel =
                                        com.bumptech.glide.e_2.v(R.id.txtQualityLabel, view) as TextView?
                                    if (txtQualityLabel != null) {
                                        val binding = QualityItemBinding(
                                            view as ConstraintLayout,
                                            guideline3,
                                            imgPlaceholder,
                                            imgPlaceholderContainer,
                                            switchSelection,
                                            txtDownloadSize,
                                            txtQualityLabel
                                        )
                                        // The lookups above only confirm that the children exist.
                                        // QualityViewHolder builds its own binding from the root
                                        // view.
                                        return QualityViewHolder(binding.root as ConstraintLayout)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val binding =
                    ViewHelper.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_video_quality_selection, parent, false)
                    )
                // The !! throws if the binding has no root view.
                PostQualityViewHolder(this, binding.getRootView()!!)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            cb != null -> {
                holder as BindingViewHolder
                holder.binding.run {
                    (txtDownloaderName as TextView).text = listData[position].name
                    (imgDownloaderIcon as ImageView).setImageResource(listData[position].drawableRes)
                    // The listener keeps the position from bind time. Positions 0 to 6 are passed
                    // on unchanged and any other is ignored. The same index means a different
                    // button in each list: 0 is Facebook in the seven-button list but Dailymotion
                    // in the four-button list.
                    holder.itemView.setOnClickListener {
                        when (position) {
                            0 -> cb?.invoke(0)
                            1 -> cb?.invoke(1)
                            2 -> cb?.invoke(2)
                            3 -> cb?.invoke(3)
                            4 -> cb?.invoke(4)
                            5 -> cb?.invoke(5)
                            6 -> cb?.invoke(6)
                        }
                    }
                }
            }

            qualityClickCallBack != null -> {
                holder as QualityViewHolder
                try {
                    // adapterPosition is read at bind time, and get throws when it is out of
                    // range, including -1 for a detached holder. The catch drops the error, so the
                    // row keeps its earlier content. A null postModel passes null to bind3.
                    holder.bind3(postModel?.postsList?.get(holder.adapterPosition))
                    holder.itemView.setOnClickListener {
                        // adapterPosition is read again at click time, so the callback gets the
                        // row's current position even after items have moved.
                        qualityClickCallBack?.onQualityClick(holder.adapterPosition)
                    }
                } catch (exc: Exception) {
                }
            }
            else -> {
                holder as PostQualityViewHolder
                try {
                    // getOrNull yields null instead of throwing for a missing index; any other
                    // failure is logged with TAG.
                    holder.bindData(
                        postModel?.postsList?.getOrNull(position)
                    )
                    // Nothing happens on a tap unless clickListener is set, which only the
                    // ActivityRef constructor or an outside assignment does.
                    holder.itemView.setOnClickListener { clickListener?.let { it1 -> holder.submitDataForPosition(it1) } }
                } catch (exc: Exception) {
                    Log.e(
                        TAG,
                        "Error in onBindViewHolder: ${exc.message}",
                        exc
                    )
                }
            }
        }
    }

    /**
     * JvmName gives this function a JVM name different from the getter that the postModel property
     * already generates, so the two don't clash.
     */
    @JvmName("postModelOf")
    fun getPostModel(): LocalPostModel? = postModel

    /** Shows the options of [post]. */
    fun submitData(post: LocalPostModel) {
        // Replaces the post and redraws every row, since there is no diff against the old list.
        postModel = post
        notifyDataSetChanged()
    }

    /** The post shown, under the name SelectionRefreshTask gives it. */
    var items: LocalPostModel?
        get() = postModel
        set(value) { postModel = value }

    /** 0 downloader buttons, 1 the Instagram sheet's items, 2 a browser sheet's qualities. */
    val mode: Int
        get() = if (cb != null) 0 else if (qualityClickCallBack != null) 1 else 2

    /** The browser sheet's Download button (ViewClickListener 0). */
    fun handleDownload() {
        // Does nothing when there is no ActivityRef or it has no activity.
        val sheet = clickListener?.activity ?: return
        // Also skipped when the sheet's binding or its download button is null.
        sheet.binding?.btnDownload?.let { ViewClickListener(sheet, 0).onClick(it) }
    }
}
