/*
 * Supplies ViewPager pages in three modes chosen at construction. Mode 0 shows drawables from a
 * list. Mode 1 uses Glide to load full-screen previews from an ImagePreviewActivity's file list.
 * Other modes load the guide step images of a DownloadGuideFragment. Every method casts the source
 * to the type its mode expects, so a mismatched source and mode fails with a ClassCastException on
 * the first call. Each instantiateItem returns the page's root view as its key, which destroyItem
 * removes and isViewFromObject matches.
 */
package app.download3

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.ui.DownloadGuideFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding.ActivityFullScreenImageBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding.AdapterGuideItemBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.id as MediationViewIds

class MediaPagerAdapter : PagerAdapter {
    /**
     * No method here changes it, though it is public and writable.
     */
    var mode: Int = 0

    // A drawable list in mode 0, the preview activity in mode 1, the guide fragment otherwise
    val source: Any

    constructor(source: Any, mode: Int) {
        this.mode = mode
        this.source = source
    }

    /**
     * The no-argument form is mode 0 with an empty list, so it reports zero pages.
     */
    constructor() {
        this.mode = 0
        this.source = ArrayList<Any>()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        when (mode) {
            0 -> container.removeView(`object` as ConstraintLayout)
            else -> container.removeView(`object` as View)
        }
    }

    override fun getCount(): Int {
        return when (mode) {
            0 -> (source as ArrayList<*>).size
            1 -> {
                val activity: ImagePreviewActivity = source as ImagePreviewActivity
                // A null image list counts as zero pages.
                activity.imageList?.size ?: 0
            }
            else -> {
                val fragment: DownloadGuideFragment = source as DownloadGuideFragment
                Log.d("TAG", "c: " + fragment.steps.size)
                fragment.steps.size
            }
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return when (mode) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so a changed image or step list is redrawn; mode 0 keeps its
            // pages in place.
            1 -> POSITION_NONE
            2 -> POSITION_NONE
            else -> super.getItemPosition(`object`)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        when (mode) {
            0 -> {
                val view: View =
                    LayoutInflater.from(container.context)
                        .inflate(R.layout.item_vpbs, container, false)
                val imageView: ImageView = view.findViewById(MediationViewIds.imageView)
                // Each list entry must be a Drawable, and position indexes the list directly.
                val image: Drawable = (source as ArrayList<*>).get(position) as Drawable
                imageView.setImageDrawable(image)
                container.addView(view)
                return view
            }

            1 -> {
                val binding: ActivityFullScreenImageBinding =
                    ActivityFullScreenImageBinding.inflate(
                        LayoutInflater.from(container.context),
                        container,
                        false
                    )
                // An exception here, such as an index past the end of the list, is printed instead
                // of thrown.
                try {
                    println("ImagePreviewCheck instantiateItem ")
                    val imageView: PhotoView = binding.ivFullscreen
                    val activity: ImagePreviewActivity = source as ImagePreviewActivity
                    val model: FileModel? = activity.imageList?.get(position)
                    println("ImagePreviewCheck instantiateItemUri " + model?.uri)
                    Glide.with(container.context)
                        .load(model?.uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                    container.addView(binding.root)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                return binding.root
            }

            else -> {
                val vb: AdapterGuideItemBinding =
                    AdapterGuideItemBinding.inflate(
                        LayoutInflater.from(container.context),
                        container,
                        false
                    )
                val fragment: DownloadGuideFragment = source as DownloadGuideFragment
                // position is taken to be within steps, because getCount reports the size of
                // steps.
                Log.d("TAG", "instantiateItemCalled: " + fragment.steps[position].imageRes)
                val imgGuide: ImageView = vb.imgGuide
                Glide.with(container.context).load(
                    fragment.steps[position].imageRes
                ).into(imgGuide)
                container.addView(vb.root)
                return vb.root
            }
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return when (mode) {
            0 -> {
                // Mode 0 compares with equals, which for views means identity unless it is
                // overridden; the other modes compare references directly.
                val nx: Boolean = view == `object`
                nx
            }

            1 -> {
                val nxt: Boolean = view === `object` as View?
                nxt
            }

            else -> {
                val nxt2: Boolean = view === `object`
                nxt2
            }
        }
    }

    override fun saveState(): Parcelable? {
        if (mode == 1) {
            val parcelable: Parcelable?
            if (super.saveState() != null) {
                // Drops the saved child states before handing the state back
                val bundle: Bundle? = super.saveState() as? Bundle
                bundle?.putParcelableArray("states", null)
                parcelable = super.saveState()
            } else {
                parcelable = super.saveState()
            }
            return parcelable
        }
        // Modes other than 1 return the base adapter's state unchanged.
        return super.saveState()
    }
}
