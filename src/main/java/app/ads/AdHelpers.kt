@file:JvmName("AdHelpersKt")
@file:JvmMultifileClass

package app.ads

import android.animation.ValueAnimator
import android.app.Application
import android.app.Dialog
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
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.hm.admanagerx.AdConfig
import app.network.exchange.AdErrorFactory
import app.ui3.TaggedAnimatorListener
import app.util.BrowserHost
import app.view.traversal.ActionHolder
import app.view.traversal.AppPreferences
import app.view.traversal.ViewTreeSequence
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Callbacks registered before the ads were initialized, keyed by placement name
val callbacks = ConcurrentHashMap<String, MutableLiveData<Unit>>()

fun AdConfig.showLoadingDialog(
    isLastRetry: Boolean,
    activity: BrowserHost,
    layoutId: Int,
    onAdLoadFun: BlankFun,
    myConnectionManager: AppResources?
): Dialog? {
    // Shows the dialog only on the last retry, when the config asks for it and the activity is
    // still alive; otherwise onAdLoadFun runs at once and null is returned.
    if (isShowLoadingBeforeAd() && isLastRetry && !activity.isFinishing && !activity.isDestroyed) {
        // Held in a Ref so the lifecycle observer built below can reach the dialog.
        val localDialog = Ref.ObjectRef<Dialog?>()
        val mDialog = Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so the user cannot skip the loading wait.
        mDialog.setCancelable(false)
        mDialog.setContentView(layoutId)
        mDialog.setOnShowListener(AdDialogListener(myConnectionManager, 0))
        mDialog.setOnDismissListener(com.applovin.impl.mediation.debugger.ui.a.g_2(myConnectionManager, 1))
        mDialog.show()
        localDialog.element = mDialog
        // The observer is created before the holder, so it gets the Ref and sees the holder once
        // it is assigned.
        val dd = Ref.ObjectRef<ActionHolder?>()
        AdErrorFactory.setFlag(activity, true)
        val myLifecycleObserver = AnimatorLifecycleObserver(dd, activity, localDialog)
        activity.lifecycle.b(myLifecycleObserver)
        // Runs onAdLoadFun once the loading time has passed
        dd.element = ActionHolder().also { holder ->
            val animator = ValueAnimator.ofInt(0, (beforeAdLoadingTimeInMs ?: 0L).toInt())
            animator.duration = beforeAdLoadingTimeInMs ?: 0L
            holder.action = { onAdLoadFun() }
            holder.actionCancel = null
            holder.animator = animator
            animator.addUpdateListener(com.applovin.exoplayer2.ui.m_2(holder, 3))
            animator.addListener(TaggedAnimatorListener(holder, 12))
            animator.start()
        }
        activity.lifecycle.a(myLifecycleObserver)
        return localDialog.element
    } else onAdLoadFun()
    return null
}

// Fires the queued callbacks that have observers, waiting 2.5 s after each one
suspend fun flushPendingCallbacks() {
    for (mCallback in callbacks) {
        if (mCallback.value.b.d > 0) {
            mCallback.value.j(Unit)
            // Each fired callback adds 2.5 s, so three take 7.5 s before the map is cleared.
            delay(2500)
        }
    }
    // Entries that were skipped are dropped here and never fire.
    callbacks.clear()
}

fun registerLoadCallback(
    adConfigManager: AdPlacement,
    onAdLoadFunBlock: MutableLiveData<Unit>
) {
    // Once preloadAds has run, the callback fires at once instead of being queued.
    if (AdManager.pendingInit)
        onAdLoadFunBlock.j(Unit)
    else
        callbacks[adConfigManager.name] = onAdLoadFunBlock
}

fun observeAdContainer(adContainer: FrameLayout?, lifecycleOwner: LifecycleOwner) {
    val observerHolder = Ref.ObjectRef<AdContainerObserver?>()
    val observer = AdContainerObserver(adContainer, observerHolder, lifecycleOwner)
    // Assigned after construction so the observer can reach itself through the holder.
    observerHolder.element = observer
    lifecycleOwner.lifecycle.b(observer)
    lifecycleOwner.lifecycle.a(observer)
}

// Accepts either a string resource id or the ad id itself
fun Context.resolveAdId(adId: Any): String {
    return when (adId) {
        is Int -> getString(adId)
        is String -> adId
        else -> ""
    }
}

fun LifecycleOwner.observeLiveData(
    listener: (Unit?) -> Unit,
): MutableLiveData<Unit> {
    return MutableLiveData<Unit>().also { liveData -> liveData.observe(this) { listener(it) } }
}

fun ContextWrapper.showShimmerPlaceholder(
    adPlaceholderView: FrameLayout?,
    animationLayout: Int
) {
    if (adPlaceholderView == null) return

    // Clears any earlier ad or placeholder before the shimmer is added.
    adPlaceholderView.removeAllViews()
    val shimmerRoot =
        LayoutInflater.from(this).inflate(animationLayout, null, false)
    if (shimmerRoot != null) {
        ViewTreeSequence(shimmerRoot, 0).forEach {
            // Leaf views turn grey and images are cleared, so only the layout shapes show.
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
                    setHighlightColor(-1)
                }.build()
            b(shimmerShape)
            c()
            if (!c) {
                c = true
            }
            adPlaceholderView.addView(this)
        }
    }
}

fun Context.isPremium(): Boolean {
    return AppPreferences(this).getBoolean("premium")
}

fun Application.shouldSkipAds(adConfig: AdConfig): Boolean {
    return (isPremium() || !adConfig.isAdShow)
}

/**
 * Returns the result of Log.e.
 */
fun String.logError(tag: String = "-->"): Int = Log.e(tag, this)

fun Context.logEvent(name: String, bundle: Bundle = Bundle()) {
    // Currently a no-op
}

fun Context.showMessage(msg: String) {
    // Currently a no-op
}
