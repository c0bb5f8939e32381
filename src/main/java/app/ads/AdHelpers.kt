/*
 * Helper functions for ad placements: they queue load callbacks until ads are initialized, tie an
 * ad container to a lifecycle, draw a gray shimmer placeholder, and check premium status and
 * network state. registerLoadCallback calls j on a callback right away once AdManager.pendingInit
 * is true. Until then it stores the callback in callbacks under its placement name, and
 * flushPendingCallbacks later walks and empties that map. The other helpers are independent checks
 * and conversions on Context or Application.
 */
@file:JvmName("AdHelpersKt")
@file:JvmMultifileClass

package app.ads

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g0_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.hm.admanagerx.AdConfig
import app.view.traversal.AppPreferences
import app.view.traversal.ViewTreeSequence
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Callbacks registered before the ads were initialized, keyed by placement name
val callbacks = ConcurrentHashMap<String, g0_2<Unit>>()

// Fires the queued callbacks that have observers, waiting 2.5 s after each one
suspend fun flushPendingCallbacks() {
    // Only entries with observers get j called, and each such call is followed by a 2.5 s pause,
    // so three observed entries keep the loop busy for about 7.5 s.
    for (mCallback in callbacks) {
        if (mCallback.value.hasObservers()) {
            mCallback.value.j(Unit)
            delay(2500)
        }
    }
    // Clearing drops every entry, including those skipped for having no observers.
    callbacks.clear()
}

fun registerLoadCallback(
    adConfigManager: AdPlacement,
    onAdLoadFunBlock: g0_2<Unit>
) {
    // Once pendingInit is true the callback runs at once. Before that, a second registration under
    // the same placement name replaces the first one in the map.
    if (AdManager.pendingInit)
        onAdLoadFunBlock.j(Unit)
    else
        callbacks[adConfigManager.name] = onAdLoadFunBlock
}

fun observeAdContainer(adContainer: FrameLayout?, lifecycleOwner: LifecycleOwner) {
    // The holder is filled after construction so the observer can reach itself through it.
    val observerHolder = Ref.ObjectRef<DefaultLifecycleObserver>()
    val observer = AdLifecycleObserver(adContainer, observerHolder, lifecycleOwner)
    observerHolder.element = observer
    lifecycleOwner.lifecycle.removeObserver(observer)
    lifecycleOwner.lifecycle.addObserver(observer)
}

// Accepts either a string resource id or the ad id itself
fun Context.resolveAdId(adId: Any): String {
    // Any type other than Int or String yields an empty string.
    return when (adId) {
        is Int -> getString(adId)
        is String -> adId
        else -> ""
    }
}

fun LifecycleOwner.observeLiveData(
    listener: (Unit?) -> Unit,
): g0_2<Unit> {
    // Each call creates and observes a new g0_2 with this owner, so callers never share an
    // instance.
    return g0_2<Unit>().also { liveData -> liveData.observe(this) { listener(it) } }
}

// A live event whose values go to listener while owner is active
@Suppress("UNCHECKED_CAST")
@JvmName("observeEventOf")
fun <T> observeLiveData(owner: LifecycleOwner, listener: (T) -> Any?): g0_2<Any?> =
    AdLogger.observeEvent(owner) { listener(it as T) }

fun ContextWrapper.showShimmerPlaceholder(
    adPlaceholderView: FrameLayout?,
    animationLayout: Int
) {
    // A null container leaves nothing to fill. Otherwise its earlier content is removed so
    // placeholders don't stack.
    if (adPlaceholderView == null) return

    adPlaceholderView.removeAllViews()
    val shimmerRoot =
        LayoutInflater.from(this).inflate(animationLayout, null, false)
    if (shimmerRoot != null) {
        // Leaf views turn gray and images are cleared. Among groups only MediaView and
        // ConstraintLayout are grayed, and other containers keep their background.
        ViewTreeSequence(shimmerRoot, 0).forEach {
            if (it !is ViewGroup) {
                it.setBackgroundColor(Color.GRAY)
                if (it is ImageView) {
                    it.setImageDrawable(null)
                }
            } else {
                if (it is MediaView) {
                    it.setBackgroundColor(Color.GRAY)
                }
                if (it is ConstraintLayout) {
                    it.setBackgroundColor(Color.GRAY)
                }
            }
        }

        ShimmerFrameLayout(this).apply {
            addView(shimmerRoot)
            val shimmerShape =
                com.facebook.shimmer.Shimmer.ColorHighlightBuilder().apply {
                    setBaseColor(Color.GRAY)
                    // -1 is opaque white as an ARGB int, giving a white sweep over the gray base.
                    setHighlightColor(-1)
                }.build()
            setShimmer(shimmerShape)
            startShimmer()
            // Passing false shows the shimmer without starting it again, since startShimmer
            // already ran.
            showShimmer(false)
            adPlaceholderView.addView(this)
        }
    }
}

fun Context.isPremium(): Boolean {
    // Reads the boolean stored under "premium" through AppPreferences.
    return AppPreferences.getBoolean(AppPreferences(this), "premium")
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // No active network, or no capabilities for it, counts as offline.
    val network: Network = connectivityManager.activeNetwork ?: return false
    val activeNetwork: NetworkCapabilities =
        connectivityManager.getNetworkCapabilities(network) ?: return false

    // The network needs one of the five transports plus both capabilities, so a Wi-Fi network with
    // INTERNET but not yet VALIDATED returns false.
    return ((activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            && activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)  // Enforces that the network has internet.
            && activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) // Enforces that the connection has been validated.
}

fun Application.shouldSkipAds(adConfig: AdConfig): Boolean {
    // Only a non-premium user with isAdShow true gets false.
    return (isPremium() || !adConfig.isAdShow)
}

/**
 * Returns the value from Log.e and logs under "-->" when no tag is given.
 */
fun String.logError(tag: String = "-->"): Int = Log.e(tag, this)

fun Context.logEvent(name: String, bundle: Bundle = Bundle()) {
    // Currently a no-op
}

fun Context.showMessage(msg: String) {
    // Currently a no-op
}
