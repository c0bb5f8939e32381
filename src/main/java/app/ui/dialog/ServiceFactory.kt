package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.constants.ProviderKey
import app.constants.SingletonProvider
import app.tracking.ClickHandler
import app.tracking.ValueProvider
import app.inject.ProviderSource
import app.ui.activity.ActivityUtils
import app.model.Platform
import app.ui.tabs.ContentSizeView
import app.util.TinyDb
import app.sql.SqlPlaceholdersHolder
import app.network.exchange.AdErrorFactory
import app.display.DisplayUnits
import app.anim.Interpolation
import app.state.AppState
import java.util.concurrent.Executors

/**
 * Variant picks what get() returns. Only 4 to 8 have their own branches; every other value yields
 * AdErrorFactory(0).
 */
open class ServiceFactory(var variant: Int) : DownloaderItem,
    ValueProvider, ProviderSource, ActivityUtils {

    /**
     * Keeps 11, 20, 21, 23 to 29 as the variant. Any other first argument becomes 1, and i6 never
     * affects the result.
     */
    constructor(i: Int, i6: Int) : this(
        when (i) {
            11, 20, 21 -> i
            23, 24, 26  -> i
            25, 27, 28, 29 -> i
            else -> 1
        })

    /**
     * Ratio of i to i6, capped at 1. If either input is zero or negative, the result is 0. For
     * example, (3, 4) gives 0.75 and (5, 4) gives 1.0.
     */
    fun clampedRatio(i: Int, i6: Int): Float {
        var f = 0.0f
        if (i6 > 0 && i > 0) {
            f = i.toFloat() / i6.toFloat()
            if (f > 1.0f) {
                f = 1.0f
            }
        }
        return f
    }

    override fun onProgress(downloader: Int, i: Long, i1: Long) = Unit



    override fun clearList(obj: Any) {
        (obj as MutableList<*>).clear()
    }





    /**
     * Only the left and right edges move, from the tab bounds of div and view. Top and bottom stay
     * as they are. A null tab gives an all-zero RectF, so that edge works from 0.
     */
    open fun interpolateIndicator(  tabLayout: TabLayout,  div: View?,  view: View?,  percentage: Float,  indicator: Drawable
    ) {
        val aBounds = getTabViewBounds(tabLayout, div)
        val bBounds = getTabViewBounds(tabLayout, view)

        val startLeft =
            Interpolation.lerp(percentage, aBounds.left.toInt(), bBounds.left.toInt())
        val endLeft =
            Interpolation.lerp(percentage, aBounds.right.toInt(), bBounds.right.toInt())

        indicator.setBounds(
            startLeft,
            indicator.bounds.top,
            endLeft,
            indicator.bounds.bottom
        )
    }



    override fun remove(remainedText: Int) = Unit



    /**
     * Variant 7 throws instead of returning null when SingletonProvider.instance is not set.
     */
    override fun get(): Any? {
        return when (this.variant) {


            4 -> SqlPlaceholdersHolder( Executors.newSingleThreadExecutor(),2)


            5 -> "com.google.android.datatransport.events"


            6 -> ProviderKey.DEFAULT


            7 -> {
                SingletonProvider.instance ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }

            8 -> AdErrorFactory(1)


            else ->  AdErrorFactory(0)
        }
    }

    override fun onEvent(downloader: ClickHandler) = Unit

    override fun getCachedItem(uriList: Int): ClickHandler? = null

    override fun getItemsFor(i10: Int) = null

    companion object {

        @JvmStatic
        fun getTabViewBounds(
            tabLayout: TabLayout,
              v: View?
        ): RectF {
            // A null view gives an empty RectF rather than throwing.
            return if (null == v) {
                RectF()
            } else if (!tabLayout.E && v is ContentSizeView) {
                val measuredContentWidth2 = v.contentWidth
                val measuredContentHeight2 = v.contentHeight

                // the content is at least 24dp wide
                val minWidth = DisplayUnits.dpToPx(24, v.context).toInt()

                val measuredContentWidth: Int =
                    if (measuredContentWidth2 < minWidth) minWidth else measuredContentWidth2
                val measuredContentHeight: Int = measuredContentHeight2

                // The box is centered on the view, using integer halves. For example, left 100 and
                // right 300 give centerX 200, and a 120px content width spans 140 to 260.
                val centerX = ((v.left + v.right) / 2)
                val centerY = ((v.top + v.bottom) / 2)

                RectF(
                    (centerX - (measuredContentWidth / 2)).toFloat(),
                    (centerY - (measuredContentHeight / 2)).toFloat(),
                    (centerX + (measuredContentWidth / 2)).toFloat(),
                    (centerY + (centerX / 2)).toFloat()
                )
            } else RectF(
                v.left.toFloat(),
                v.top.toFloat(),
                v.right.toFloat(),
                v.bottom.toFloat()
            )
        }


        @JvmStatic
        fun showUpdateDialog(context: Context?) {
            // Topic failures are swallowed so the dialog check below still runs.
            try {
                FirebaseMessaging.getInstance().subscribeToTopic("globally_insta2")
                FirebaseMessaging.getInstance().unsubscribeFromTopic("test_app")
            } catch (unused: Exception) {
            }
            val tinyDB =
                if (context != null) TinyDb.from(context) else null
            // Shows nothing without a context or a non-empty stored "update_msg".
            if (context == null || tinyDB == null || tinyDB.preferences.getString("update_msg", "") == null || tinyDB.preferences.getString(
                    "update_msg",
                    ""
                )!!.isEmpty()
            )
                return


            val appInfo = context.applicationInfo
            val appName = if (appInfo.labelRes == 0) appInfo.nonLocalizedLabel.toString() else context.getString(
                appInfo.labelRes
            )
            val msg = tinyDB.preferences.getString("update_msg", "")


            // Inverted: a stored true makes the dialog non-cancelable.
            val isCancelable = !tinyDB.preferences.getBoolean("is_cancelable", false)
            val listener = com.applovin.impl.a.a.c_2(tinyDB, 8)

            val dialog = Dialog(context)
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dlg_update_app, null)
            // -1 is MATCH_PARENT for both dimensions.
            dialog.addContentView(view, ViewGroup.LayoutParams(-1, -1))
            val title: TextView = view.findViewById(io.paperdb.R.id.title)
            val msgTv: TextView = view.findViewById(R.id.msg)
            val update: AppCompatButton = view.findViewById(R.id.btn_positive)
            title.text = appName
            msgTv.text = msg
            update.setOnClickListener(listener)
            dialog.setCancelable(isCancelable)


            // Starts from the window's current attributes and sets width -2 (WRAP_CONTENT) and
            // height -1 (MATCH_PARENT).
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = -2
            layoutParams.height = -1
            dialog.window?.attributes = layoutParams
            dialog.show()
            // Done after show(), which sets the height to the full display height in pixels.
            dialog.window?.setLayout(
                layoutParams.width,
                (context.getSystemService("window") as WindowManager).defaultDisplay!!.height
            )
            return

        }

        @JvmStatic
        fun getInstance(): AppState {
            // Creates AppState on the first call and returns the same instance afterwards.
            if (AppState.instance == null) {
                AppState.instance = AppState()
            }
            return AppState.instance!!
        }

        @JvmStatic
        fun platformFromId(id: Int): Platform {
            // An unknown id falls back to FACEBOOK, and the first matching entry wins.
            var platform = Platform.FACEBOOK
            for (next in Platform.values()) {
                if (next.id == id) {
                    platform = next
                    break
                }
            }
            return platform
        }
    }


}
