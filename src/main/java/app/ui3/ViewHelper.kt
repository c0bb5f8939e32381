package app.ui3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelStore
import app.compat.ColorHolder
import app.data.Repository
import app.frames.FrameStore
import app.graphics.ColorUtils
import app.logging.LottieLog
import app.models.ViewModelKey
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * Six untyped slots whose meaning depends on the constructor used. kind records it: the caller's
 * value (6 from bind), 9 for the view-model form, 1 for the Drawable.Callback form and 0 for the
 * no-arg form. Members cast these slots, so calling one on an instance built by another
 * constructor throws.
 */
class ViewHelper {
    val kind: Int
    val primary: Any ?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    var mutable: Any?
    val extra: Any?

    constructor(
        rootView: ViewGroup,
        guidelineBottom: View,
        leftText: View,
        progressInt: View,
        leftQuality: View,
        rightText: View,
        int: Int
    ) {
        kind = int
        primary = rootView
        secondary = guidelineBottom
        tertiary = leftText
        quaternary = progressInt
        mutable = leftQuality
        extra = rightText
    }

    constructor(
        clazz: ViewModelKey,
        bundle: Bundle?,
        viewModelStore: ViewModelStore,
        repository: Repository?
    ) {
        // In this form secondary and tertiary stay null, and the bundle, store and repository sit
        // in quaternary, mutable and extra.
        kind = 9
        primary = clazz
        secondary = null
        tertiary = null
        quaternary = bundle
        mutable = viewModelStore
        extra = repository
    }

    constructor(drawable: Drawable.Callback) {
        kind = 1
        primary = FrameStore(12, null)
        secondary = HashMap<Any?, Any?>()
        tertiary = HashMap<Any?, Any?>()
        extra = ".ttf"
        mutable = null

        // Assets come from the callback's View context. Without a View, quaternary is null and a
        // warning is logged instead of failing here.
        if (drawable !is View) {
            LottieLog.warning("LottieDrawable must be inside of a view for images to work.")
            quaternary = null
        } else quaternary = (drawable as View).getContext().getAssets()
    }

    constructor() {
        kind = 0

        // The no-arg form holds drawable id tables. getTintList looks resIds up in secondary,
        // mutable and extra.
        primary = intArrayOf(
            io.paperdb.R.drawable.abc_textfield_search_default_mtrl_alpha,
            io.paperdb.R.drawable.abc_textfield_default_mtrl_alpha,
            io.paperdb.R.drawable.abc_ab_share_pack_mtrl_alpha
        )
        secondary = intArrayOf(
            io.paperdb.R.drawable.abc_ic_commit_search_api_mtrl_alpha,
            io.paperdb.R.drawable.abc_seekbar_tick_mark_material,
            io.paperdb.R.drawable.abc_ic_menu_share_mtrl_alpha,
            io.paperdb.R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
            io.paperdb.R.drawable.abc_ic_menu_cut_mtrl_alpha,
            io.paperdb.R.drawable.abc_ic_menu_selectall_mtrl_alpha,
            io.paperdb.R.drawable.abc_ic_menu_paste_mtrl_am_alpha
        )
        tertiary = intArrayOf(
            io.paperdb.R.drawable.abc_textfield_activated_mtrl_alpha,
            io.paperdb.R.drawable.abc_textfield_search_activated_mtrl_alpha,
            io.paperdb.R.drawable.abc_cab_background_top_mtrl_alpha,
            io.paperdb.R.drawable.abc_text_cursor_material,
            io.paperdb.R.drawable.abc_text_select_handle_left_mtrl,
            io.paperdb.R.drawable.abc_text_select_handle_middle_mtrl,
            io.paperdb.R.drawable.abc_text_select_handle_right_mtrl
        )
        quaternary = intArrayOf(
            io.paperdb.R.drawable.abc_popup_background_mtrl_mult,
            io.paperdb.R.drawable.abc_cab_background_internal_bg,
            io.paperdb.R.drawable.abc_menu_hardkey_panel_mtrl_mult
        )
        mutable = intArrayOf(
            io.paperdb.R.drawable.abc_tab_indicator_material,
            io.paperdb.R.drawable.abc_textfield_search_material
        )
        extra = intArrayOf(
            io.paperdb.R.drawable.abc_btn_check_material,
            io.paperdb.R.drawable.abc_btn_radio_material,
            io.paperdb.R.drawable.abc_btn_check_material_anim,
            io.paperdb.R.drawable.abc_btn_radio_material_anim
        )
    }

    companion object {
        /**
         * Linear scan; an empty array yields false.
         */
        fun containsValue(array: IntArray, value: Int): Boolean {
            for (element in array) {
                if (element == value) {
                    return true
                }
            }
            return false
        }

        fun bind(view: View): ViewHelper {
            val guidelineBottom: Guideline
            val leftText: ImageView
            val progressInt: ImageView
            val leftQuality: TextView
            val rightText: TextView
            val id = R.id.guideline3
            // The lookup result is cast as nullable, so a missing child reaches the elvis. It then
            // throws NullPointerException whose message carries the ID's resource name.
            guidelineBottom =
                com.bumptech.glide.e_2.v(
                    R.id.guideline3,
                    view
                ) as Guideline?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id
                            )
                        )
                    )
            val id2 = R.id.imgPlaceholder
            leftText =
                com.bumptech.glide.e_2.v(
                    R.id.imgPlaceholder,
                    view
                ) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id2
                            )
                        )
                    )
            val id3 = R.id.switchSelection
            progressInt =
                com.bumptech.glide.e_2.v(
                    R.id.switchSelection,
                    view
                ) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id3
                            )
                        )
                    )
            val id4 = R.id.txtDownloadSize
            leftQuality =
                com.bumptech.glide.e_2.v(
                    R.id.txtDownloadSize,
                    view
                ) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id4
                            )
                        )
                    )
            val id5 = R.id.txtQualityLabel
            rightText =
                com.bumptech.glide.e_2.v(
                    R.id.txtQualityLabel,
                    view
                ) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                id5
                            )
                        )
                    )
            // view must be a ConstraintLayout or this cast throws. Children go into the
            // constructor's slot order, so imgPlaceholder lands in tertiary and txtQualityLabel in
            // extra.
            return ViewHelper(
                view as ConstraintLayout,
                guidelineBottom,
                leftText,
                progressInt,
                leftQuality,
                rightText,
                6
            )
        }

        fun createButtonTint(colorControlNormal: Int, context: Context?): ColorStateList {
            val states =
                arrayOfNulls<IntArray?>(4)
            val highlightColor: Int = ThemeAttrs.themeColor(
                io.paperdb.R.attr.colorControlHighlight,
                context
            )
            val disabledColor: Int = ThemeAttrs.disabledThemeColor(
                io.paperdb.R.attr.colorButtonNormal,  // disabled
                context
            )
            // ColorStateList returns the color of the first matching state set, so disabled is
            // checked first and the default set last as the fallback.
            states[ 0] = ThemeAttrs.DISABLED_STATES
            states[1] = ThemeAttrs.PRESSED_STATES
            // Pressed and focused share one color, the highlight composited with the normal color.
            val pressedColor = ColorUtils.compositeColors(highlightColor, colorControlNormal)
            states[2] = ThemeAttrs.FOCUSED_STATES
            val focusedColor = ColorUtils.compositeColors(highlightColor, colorControlNormal)
            states[3] = ThemeAttrs.DEFAULT_STATES
            return ColorStateList(
                states,
                intArrayOf(
                    disabledColor,
                    pressedColor,
                    focusedColor,
                    colorControlNormal
                )
            )
        }

        fun createRatingDrawable(
            dC: DrawableCache, context: Context?,
            dimenSuggestedSize: Int
        ): LayerDrawable {
            // The parameter is a dimension resource id. This shadowing value is its size in
            // pixels, used for both width and height below.
            val dimenSuggestedSize =
                context!!.getResources().getDimensionPixelSize(dimenSuggestedSize)
            val abc_star_black_48dp: Drawable? =
                dC.getDrawable(context, io.paperdb.R.drawable.abc_star_black_48dp)
            val abc_star_half_black_48dp: Drawable? =
                dC.getDrawable(context, io.paperdb.R.drawable.abc_star_half_black_48dp)
            val backgroundDrawable: BitmapDrawable?
            val progressDrawable: BitmapDrawable
            // A BitmapDrawable already at the exact size is reused. Anything else is drawn into a
            // new square ARGB_8888 bitmap. A null drawable from the cache goes to that fallback,
            // where !! throws NullPointerException.
            if (((abc_star_black_48dp is BitmapDrawable) && abc_star_black_48dp.getIntrinsicWidth() == dimenSuggestedSize) && abc_star_black_48dp.getIntrinsicHeight() == dimenSuggestedSize) {
                backgroundDrawable = abc_star_black_48dp as BitmapDrawable?
                progressDrawable = BitmapDrawable(backgroundDrawable!!.getBitmap())
            } else {
                val out: Bitmap =
                    Bitmap.createBitmap(dimenSuggestedSize, dimenSuggestedSize, Bitmap.Config.ARGB_8888)
                val canvas: Canvas = Canvas(out)
                (abc_star_black_48dp!!)
                    .setBounds(0, 0, dimenSuggestedSize, dimenSuggestedSize)
                (abc_star_black_48dp)
                    .draw(canvas)
                progressDrawable = BitmapDrawable(out)
                backgroundDrawable = BitmapDrawable(out)
            }
            // Only the progress layer repeats horizontally. In both branches it is a separate
            // BitmapDrawable from background, so this tile mode does not reach the cached or
            // background drawable.
            progressDrawable.setTileModeX(Shader.TileMode.REPEAT)
            val secondaryProgressDrawable: BitmapDrawable?
            if (((abc_star_half_black_48dp is BitmapDrawable) && abc_star_half_black_48dp.getIntrinsicWidth() == dimenSuggestedSize) && abc_star_half_black_48dp.getIntrinsicHeight() == dimenSuggestedSize) {
                secondaryProgressDrawable = abc_star_half_black_48dp as BitmapDrawable?
            } else {
                val out: Bitmap =
                    Bitmap.createBitmap(dimenSuggestedSize, dimenSuggestedSize, Bitmap.Config.ARGB_8888)
                val canvas: Canvas = Canvas(out)
                (abc_star_half_black_48dp!!)
                    .setBounds(0, 0, dimenSuggestedSize, dimenSuggestedSize)
                (abc_star_half_black_48dp)
                    .draw(canvas)
                secondaryProgressDrawable = BitmapDrawable(out)
            }
            // Layers draw bottom to top: background, secondaryProgress, progress. The ids below
            // let ProgressBar-based views such as RatingBar find each layer.
            val d: LayerDrawable =
                LayerDrawable(
                    arrayOf<Drawable?>(
                        backgroundDrawable,
                        secondaryProgressDrawable,
                        progressDrawable
                    )
                )
            d.setId(0, android.R.id.background)
            d.setId(1, android.R.id.secondaryProgress)
            d.setId(2, android.R.id.progress)
            return d
        }

        fun applyTint(drawable: Drawable, color: Int, tintMode: PorterDuff.Mode?) {
            var tintMode = tintMode
            // mutate() gives this drawable its own state, so the color filter does not spread to
            // other drawables sharing the same constant state.
            val drawable: Drawable? = drawable.mutate()
            if (tintMode == null) {
                tintMode = AdStateManager.DEFAULT_MODE
            }
            // Filter creation is serialized on AdStateManager's class lock, and the filter is
            // applied after the lock is released.
            synchronized(AdStateManager::class.java) {
                DrawableCache.createColorFilter(
                    color,
                    (tintMode as PorterDuff.Mode)
                )
            }.also { drawable!!.setColorFilter(it) }
        }
    }

    fun getRootView(): ConstraintLayout? {

        when (kind) {
            // Every kind returns primary cast to ConstraintLayout. Instances from the view-model,
            // Drawable.Callback or no-arg constructors hold other types there, and the cast
            // throws.
            2,3,4->  return  primary as ConstraintLayout?


            else->  return  primary as ConstraintLayout?
        }

    }

    /**
     * Exact resource ids are checked before the table lookups, and the first match wins. An id
     * found nowhere yields null.
     */
    fun getTintList(resId: Int, context: Context): ColorStateList? {
        if (resId == io.paperdb.R.drawable.abc_edit_text_material) {
            return ColorHolder.getColorStateList(
                io.paperdb.R.color.abc_tint_edittext,
                context
            )
        } else if (resId == io.paperdb.R.drawable.abc_switch_track_mtrl_alpha) {
            return ColorHolder.getColorStateList(
                io.paperdb.R.color.abc_tint_switch_track,
                context
            )
        } else if (resId == io.paperdb.R.drawable.abc_switch_thumb_material) {
            val colorStateList: ColorStateList? = ThemeAttrs.themeColorStateList(
                io.paperdb.R.attr.colorSwitchThumbNormal,
                context
            )
            val states =
                arrayOfNulls<IntArray?>(3)
            val colors = IntArray(3)
            // A stateful thumb list supplies the disabled and default colors itself. Otherwise
            // they come from the theme color and its disabled variant. The checked color is
            // colorControlActivated either way. States run disabled, checked, default, so the
            // first match wins.
            if (((colorStateList != null) && colorStateList.isStateful())) {
                states[0] = ThemeAttrs.DISABLED_STATES
                colors[0] = colorStateList.getColorForState(states[0], 0)
                states[1] = ThemeAttrs.CHECKED_STATES
                colors[1] = ThemeAttrs.themeColor(io.paperdb.R.attr.colorControlActivated, context)
                states[2] = ThemeAttrs.DEFAULT_STATES
                colors[2] = colorStateList.getDefaultColor()
            } else {
                states[0] = ThemeAttrs.DISABLED_STATES
                colors[0] =
                    ThemeAttrs.disabledThemeColor(io.paperdb.R.attr.colorSwitchThumbNormal, context)
                states[1] = ThemeAttrs.CHECKED_STATES
                colors[1] = ThemeAttrs.themeColor(io.paperdb.R.attr.colorControlActivated, context)
                states[2] = ThemeAttrs.DEFAULT_STATES
                colors[2] = ThemeAttrs.themeColor(io.paperdb.R.attr.colorSwitchThumbNormal, context)
            }
            return ColorStateList(states, colors)
        } else if (resId == io.paperdb.R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonTint(
                ThemeAttrs.themeColor(io.paperdb.R.attr.colorButtonNormal, context),
                context
            )
        } else if (resId == io.paperdb.R.drawable.abc_btn_borderless_material) {
            // Zero, a fully transparent color, becomes the normal and default color of the tint.
            return createButtonTint(0, context)
        } else if (resId == io.paperdb.R.drawable.abc_btn_colored_material) {
            return createButtonTint(
                ThemeAttrs.themeColor(io.paperdb.R.attr.colorAccent, context),
                context
            )
        } else if ((resId == io.paperdb.R.drawable.abc_spinner_mtrl_am_alpha) || (resId == io.paperdb.R.drawable.abc_spinner_textfield_background_material)) {
            return ColorHolder.getColorStateList(io.paperdb.R.color.abc_tint_spinner, context)
        } else if (containsValue(
                secondary as IntArray,
                resId
            )
        ) {
            // The table casts succeed only on an instance from the no-arg constructor. On any
            // other, the cast throws once resId has passed the specific checks above.
            return ThemeAttrs.themeColorStateList(io.paperdb.R.attr.colorControlNormal, context)
        } else if (containsValue(
                mutable as IntArray,
                resId
            )
        ) {
            return ColorHolder.getColorStateList(
                io.paperdb.R.color.abc_tint_default,
                context
            )
        } else if (containsValue(
                extra as IntArray,
                resId
            )
        ) {
            return ColorHolder.getColorStateList(
                io.paperdb.R.color.abc_tint_btn_checkable,
                context
            )
        } else if (resId == io.paperdb.R.drawable.abc_seekbar_thumb_material) {
            return ColorHolder.getColorStateList(
                io.paperdb.R.color.abc_tint_seek_thumb,
                context
            )
        }
        return null
    }
}
