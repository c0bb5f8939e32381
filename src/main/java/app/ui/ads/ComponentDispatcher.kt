/*
 * Bundles many unrelated callback, provider and adapter roles into one class: the integer kind
 * picks the behaviour and target holds the object that behaviour works on. Most constructors fix
 * both at once, while the two-argument one lets callers pair any target with any kind. Methods
 * cast target to the type their role needs, so an instance only works for the methods that match
 * what it was built with. Only buildViewJson, collectVisibleRootViews, applyWindowInsets and the
 * no-argument onAdLoaded branch on kind. The two JSON-populating methods both go through
 * collectVisibleRootViews and pass each returned root view, with target, to the visitor.
 */
package app.ui.ads

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.q1_2
import app.ads.cache.AdCache
import app.ads.events.AdConfig
import app.ads.events.AdEventListener
import app.ads.load.AdLoadHolder
import app.ads.model.RewardedAdWrapper
import app.device.DeviceInfo
import app.device.category.DeviceCategories
import app.di.ValueProvider
import app.di.model.ProvidedValue
import app.io.ClassResourceStream
import app.json.OutputDeviceMap
import app.json.RectJsonFactory
import app.json.legacy.LegacyOutputDeviceMap
import app.json.legacy.LegacyRectJsonFactory
import app.misc.AppLog
import app.misc.ContentUrlFilter
import app.network.native.NativeAdWrapper
import app.network.native.NativeCallbackProxy
import app.settings.BrowserSettings
import app.time.TimeSource
import app.tracking.AdViewTracker
import app.tracking.AdViewVisitor
import app.tracking.active.ActiveEntry
import app.tracking.impl.AdViewVisitorImpl
import app.tracking.model.VisibleEntry
import app.tracking.registry.ActiveViewRegistry
import app.tracking.visible.VisibleViewRegistry
import app.tracking2.ViewInfoProvider
import app.tracking2.ViewVisitor
import app.tracking2.impl.ViewVisitorImpl
import app.ui.fab.FabMetrics
import app.ui.lifecycle.LifecycleAware
import app.ui.sheet.SheetCallback
import app.ui.sheet.SheetDialog
import app.ui.wrap.ClickableWrapper
import me.AppUtils
import app.view.InsetsSnapshot
import app.view.WindowInsetsListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.vungle.ads.c1_2
import com.vungle.ads.j3_2
import com.vungle.ads.m0_2
import com.vungle.mediation.VungleInterstitialAdapter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.NotSerializableException
import java.io.ObjectInputStream
import java.io.Serializable
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class ComponentDispatcher : WindowInsetsListener, FabMetrics, ValueProvider, ViewInfoProvider,
    AdViewTracker, AdEventListener, OnUserEarnedRewardListener, c1_2, org.chromium.net.c_2, LifecycleAware
{
    // Selects which of the merged behaviours this instance carries out.
    @JvmField
    var kind: Int = 0

    // Holds the object the selected behaviour acts on. Its expected type depends on the method
    // called: a File for b, an ObjectInputStream for newInstance, a VungleInterstitialAdapter for
    // the ad callbacks, and so on. A mismatched or null target makes the cast in that method fail
    // at runtime.
    @JvmField
    var target: Any? = null

    constructor(activity: Activity) {
        kind = 8
        target = activity
    }

    // Gives kind 16. The ad lifecycle callbacks below cast target back to this adapter and forward
    // their events to it.
    constructor(adapter: VungleInterstitialAdapter) : this(adapter, 16)

    constructor(o: Any?) {
        kind = 7
    }

    // Lets a caller choose target and kind freely. Branches only test kinds 0, 1, 10 and 13, and
    // any other value takes the else path of the method called.
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Chains through the BrowserSettings constructor, so the result has kind 18 with settings
    // built from the system time source and this unit.
    constructor(unit: TimeUnit) : this(BrowserSettings(TimeSource.SYSTEM, unit))

    // Sizes the cache to a seventh of the app's memory class, in bytes.
    constructor(context: Context) : this(
        run {
            AppLog.tag
            // Reads largeMemoryClass when the flag bit is set in applicationInfo.flags, otherwise
            // memoryClass. Both are in megabytes. Example: 256 gives 256 * 1048576 / 7 = 38347922
            // bytes, which is passed on to the Int constructor.
            val activityManager = context.getSystemService("activity") as ActivityManager
            ((if (context.applicationInfo.flags and 0x100000 != 0) activityManager.largeMemoryClass
            else activityManager.memoryClass) * 1048576L / 7L).toInt()
        }
    )

    constructor(settings: BrowserSettings) {
        kind = 18
        target = settings
    }

    // Gives kind 12 with a ContentUrlFilter of this size. The Context constructor arrives here
    // with its computed byte count.
    constructor(maxSize: Int) {
        kind = 12
        target = ContentUrlFilter(maxSize)
    }

    // Defaults to minutes, so a no-argument instance has kind 18 and wraps new BrowserSettings.
    constructor() : this(TimeUnit.MINUTES)

    constructor(match: kotlin.text.g_2) {
        kind = 17
        target = match
    }

    // Fails fast on a class that isn't Serializable, wrapping NotSerializableException, before any
    // stream is opened. An IOException while opening the resource stream is turned into an Error.
    constructor(clazz: Class<*>) {
        kind = 20
        if (!Serializable::class.java.isAssignableFrom(clazz)) {
            throw q1_2(NotSerializableException("$clazz not serializable"))
        }
        try {
            // newInstance reads from this stream, so each call returns the next serialized object
            // in turn.
            target = ObjectInputStream(ClassResourceStream(clazz))
        } catch (exception: IOException) {
            throw Error("IOException: " + exception.message)
        }
    }

    // Only configures the passed behaviour and leaves target null. Each value is clamped to 0..1;
    // 0.1 and 0.6 already lie inside, so they pass through unchanged.
    constructor(behavior: SwipeDismissBehavior<*>) {
        kind = 6
        behavior.g = Math.min(Math.max(0f, 0.1f), 1f)
        behavior.h = Math.min(Math.max(0f, 0.6f), 1f)
        behavior.e = 0
    }

    // Returns a zero rect JSON with a noOutputDevice flag. The device category starts at 2 and is
    // replaced only for mode type 4. The flag is true when the mapping entry at that category's
    // ordinal equals 1. Kind 10 uses the current factory and mapping; any other kind uses the
    // legacy ones.
    override fun buildViewJson(view: View): JSONObject {
        var deviceCategory = 2
        when (kind) {
            10 -> {
                val json = RectJsonFactory.create(0, 0, 0, 0)
                val currentModeType = com.bumptech.glide.c_2.a.currentModeType
                // The two tests reduce to currentModeType == 4; for any other mode the default
                // category 2 is kept.
                val category =
                    if (currentModeType != 1 && currentModeType == 4) com.bumptech.glide.f_2.g else deviceCategory
                val noOutputDevice = OutputDeviceMap.mapping[AppUtils.ordinal(category)] == 1
                // If the put fails, the error is logged and the JSON is still returned, just
                // without the noOutputDevice key.
                try {
                    json.put("noOutputDevice", noOutputDevice)
                } catch (exception: JSONException) {
                    com.bumptech.glide.e_2.e("Error with setting output device status", exception)
                }
                return json
            }
            else -> {
                val json = LegacyRectJsonFactory.create(0, 0, 0, 0)
                val uiModeManager = DeviceInfo.uiModeManager
                if (uiModeManager != null) {
                    val currentModeType = uiModeManager.currentModeType
                    if (currentModeType != 1 && currentModeType == 4) {
                        deviceCategory = DeviceCategories.TELEVISION
                    }
                }
                val noOutputDevice = LegacyOutputDeviceMap.mapping[AppUtils.ordinal(deviceCategory)] == 1
                try {
                    json.put("noOutputDevice", noOutputDevice)
                } catch (exception: JSONException) {
                    com.bumptech.glide.d_2.N("Error with setting output device status", exception)
                }
                return json
            }
        }
    }

    // Opens a new FileInputStream on the target File on each call, so the caller owns the returned
    // channel. Closing that channel also closes the stream.
    override fun b(): FileChannel = FileInputStream(target as File).channel

    // Requires target to be an AdViewTracker and visitor an AdViewVisitorImpl. The visitor fills
    // json once per root view, in the elevation order produced by collectVisibleRootViews, with
    // forwardedFlag passed through.
    override fun populateViewJson(
        view: View,
        json: JSONObject,
        visitor: AdViewVisitor,
        ignoredFlag: Boolean,
        forwardedFlag: Boolean
    ) {
        for (rootView in collectVisibleRootViews()) {
            val tracker = target as AdViewTracker
            (visitor as AdViewVisitorImpl).getJson(rootView, tracker, json, forwardedFlag)
        }
    }

    // Root views of the registered, attached and fully visible views, ordered by elevation.
    fun collectVisibleRootViews(): ArrayList<View> {
        // Kind 10 reads ActiveViewRegistry and any other kind reads VisibleViewRegistry. The loop
        // is otherwise identical. When the registry instance is null, an empty list is returned.
        when (kind) {
            10 -> {
                val rootViews = ArrayList<View>()
                val registry = ActiveViewRegistry.instance
                if (registry != null) {
                    val entries = Collections.unmodifiableCollection(registry.entries)
                    // Keys by identity, so each root view is kept once even if many registered
                    // views share it or if View equality were overridden.
                    val seenRoots = IdentityHashMap<View, View>(entries.size * 2 + 3)
                    entryLoop@ for (entry in entries as Collection<ActiveEntry>) {
                        val view = entry.viewRef.get() as View?
                        if (view != null && view.isAttachedToWindow && view.isShown) {
                            var current: View? = view
                            // Walks from the view up through every View ancestor. If any of them
                            // has alpha exactly 0, the whole entry is skipped; partly transparent
                            // ancestors do not exclude it.
                            while (current != null) {
                                if (current.alpha == 0.0f) {
                                    continue@entryLoop
                                }
                                val parent = current.parent
                                current = if (parent is View) parent else null
                            }
                            val rootView = view.rootView
                            if (rootView != null && !seenRoots.containsKey(rootView)) {
                                seenRoots[rootView] = rootView
                                val rootZ = rootView.z
                                var size = rootViews.size
                                // Insertion keeps the list sorted by z. Example: for roots with z
                                // [0, 2, 5] and a new root with z 3, the scan stops at index 2,
                                // giving [0, 2, 3, 5]. A root with equal z goes after those
                                // already present.
                                while (size > 0 && rootViews[size - 1].z > rootZ) {
                                    size--
                                }
                                rootViews.add(size, rootView)
                            }
                        }
                    }
                }
                return rootViews
            }
            else -> {
                val rootViews = ArrayList<View>()
                val registry = VisibleViewRegistry.instance
                if (registry != null) {
                    val entries = Collections.unmodifiableCollection(registry.entries)
                    val seenRoots = IdentityHashMap<View, View>(entries.size * 2 + 3)
                    entryLoop@ for (entry in entries as Collection<VisibleEntry>) {
                        val view = entry.viewRef.get() as View?
                        if (view != null && view.isAttachedToWindow && view.isShown) {
                            var current: View? = view
                            while (current != null) {
                                if (current.alpha == 0.0f) {
                                    continue@entryLoop
                                }
                                val parent = current.parent
                                current = if (parent is View) parent else null
                            }
                            val rootView = view.rootView
                            if (rootView != null && !seenRoots.containsKey(rootView)) {
                                seenRoots[rootView] = rootView
                                val rootZ = rootView.z
                                var size = rootViews.size
                                while (size > 0 && rootViews[size - 1].z > rootZ) {
                                    size--
                                }
                                rootViews.add(size, rootView)
                            }
                        }
                    }
                }
                return rootViews
            }
        }
    }

    // Width and height both report collapsedSize, so getLayoutParams describes a square of the
    // collapsed button. Both paddings report collapsedPadding.
    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(getWidth(), getHeight())
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    // Every branch returns the snapshot it was given, so insets are passed on unconsumed. The else
    // branch copies only the left, top and right insets into the ClickableWrapper before calling
    // update.
    override fun applyWindowInsets(view: View, systemInsetsSnapshot: InsetsSnapshot): InsetsSnapshot {
        when (kind) {
            0 -> {
                val appBarLayout = target as AppBarLayout
                // Insets are only stored while the bar fits system windows; otherwise null is
                // stored.
                val newInsets = if (ViewCompat.getFitsSystemWindows(appBarLayout)) systemInsetsSnapshot else null
                // Layout is requested only when the stored insets actually change, so repeated
                // identical snapshots cause no relayout. Drawing is enabled only when topInset is
                // positive and u is non-null.
                if (!Objects.equals(appBarLayout.g, newInsets)) {
                    appBarLayout.g = newInsets
                    appBarLayout.setWillNotDraw(!(appBarLayout.u != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                return systemInsetsSnapshot
            }
            1 -> {
                val sheetDialog = target as SheetDialog
                // The old callback is removed first, so only the callback built from the latest
                // snapshot stays in the behaviour's list.
                val oldCallback = sheetDialog.insetsCallback
                if (oldCallback != null) {
                    sheetDialog.behavior.W.remove(oldCallback)
                }
                sheetDialog.insetsCallback = SheetCallback(sheetDialog.sheet, systemInsetsSnapshot)
                sheetDialog.insetsCallback!!.attachWindow(sheetDialog.window)
                val callbacks = sheetDialog.behavior.W
                val newCallback = sheetDialog.insetsCallback
                // The contains check keeps the new callback from being registered twice.
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback)
                }
                return systemInsetsSnapshot
            }
            else -> {
                (target as ClickableWrapper).insetLeft = systemInsetsSnapshot.left
                (target as ClickableWrapper).insetTop = systemInsetsSnapshot.top
                (target as ClickableWrapper).insetRight = systemInsetsSnapshot.right
                (target as ClickableWrapper).update()
                return systemInsetsSnapshot
            }
        }
    }

    // ClassNotFoundException becomes an Error, and any other failure, including reaching the end
    // of the stream, is rethrown wrapped.
    override fun newInstance(): Any? {
        return try {
            (target as ObjectInputStream).readObject()
        } catch (exception: ClassNotFoundException) {
            throw Error("ClassNotFoundException: " + exception.message)
        } catch (exception: Exception) {
            throw q1_2(exception)
        }
    }

    // Like the other ad callbacks below, this forwards only when VungleInterstitialAdapter.e
    // returns non-null for the target, and passes the adapter itself as the ad. Otherwise the
    // event is dropped.
    override fun onAdClicked(ad: m0_2) {
        if (VungleInterstitialAdapter.e(target as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.e(target as VungleInterstitialAdapter)
                .onAdClicked(target as VungleInterstitialAdapter)
        }
    }

    // An ad end is reported to the listener as onAdClosed.
    override fun onAdEnd(ad: m0_2) {
        if (VungleInterstitialAdapter.e(target as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.e(target as VungleInterstitialAdapter)
                .onAdClosed(target as VungleInterstitialAdapter)
        }
    }

    // The error is converted and logged before forwarding, so it is logged even when nothing
    // receives it.
    override fun onAdFailedToLoad(ad: m0_2, error: j3_2) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        if (VungleInterstitialAdapter.e(target as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.e(target as VungleInterstitialAdapter)
                .onAdFailedToLoad(target as VungleInterstitialAdapter, adError)
        }
    }

    // A play failure is only logged and is never forwarded.
    override fun onAdFailedToPlay(ad: m0_2, error: j3_2) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    // Impressions are ignored.
    override fun onAdImpression(ad: m0_2) = Unit

    override fun onAdLeftApplication(ad: m0_2) {
        if (VungleInterstitialAdapter.e(target as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.e(target as VungleInterstitialAdapter)
                .onAdLeftApplication(target as VungleInterstitialAdapter)
        }
    }

    // Kind 13 stores the holder's ad as a RewardedAdWrapper and any other kind as a
    // NativeAdWrapper. In both cases it is keyed by the config's placementId in the cache entries.
    override fun onAdLoaded() {
        when (kind) {
            13 -> {
                val holder = target as AdLoadHolder
                (holder.cache as AdCache).entries.put((holder.config as AdConfig).placementId, holder.ad as RewardedAdWrapper)
            }
            else -> {
                val holder = target as AdLoadHolder
                (holder.cache as AdCache).entries.put((holder.config as AdConfig).placementId, holder.ad as NativeAdWrapper)
            }
        }
    }

    // An ad start is reported to the listener as onAdOpened.
    override fun onAdStart(ad: m0_2) {
        if (VungleInterstitialAdapter.e(target as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.e(target as VungleInterstitialAdapter)
                .onAdOpened(target as VungleInterstitialAdapter)
        }
    }

    // The reward item's contents are not passed on; the callback is only told that a reward was
    // earned.
    override fun onUserEarnedReward(reward: RewardItem) {
        (target as NativeCallbackProxy).callback.onUserEarnedReward()
    }

    // Delegates to the wrapped provider. A null result throws NullPointerException instead of
    // being returned.
    override fun getProvidedValue(): Any {
        return (target as ValueProvider).getProvidedValue() as ProvidedValue?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    // Works like populateViewJson, but target must be a ViewInfoProvider and visitor a
    // ViewVisitorImpl. Each root view is again visited in elevation order.
    override fun populate(
        view: View,
        json: JSONObject,
        visitor: ViewVisitor,
        ignoredFlag: Boolean,
        forwardedFlag: Boolean
    ) {
        for (rootView in collectVisibleRootViews()) {
            val provider = target as ViewInfoProvider
            (visitor as ViewVisitorImpl).getJson(rootView, provider, json, forwardedFlag)
        }
    }

    // Forwards a completed load to the listener as onAdLoaded.
    override fun onAdLoaded(ad: m0_2) {
        if (VungleInterstitialAdapter.e(target as VungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.e(target as VungleInterstitialAdapter)
                .onAdLoaded(target as VungleInterstitialAdapter)
        }
    }
}
