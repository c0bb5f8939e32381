package testutil

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The app's start as a user sees it, for every area's tests.
 *
 * `AppStart.start()` builds the manifest's launcher activity (the splash), runs the main looper through
 * the splash's timers and callbacks, presses "Get Started" where the splash asks for it, follows every
 * activity started on the way and returns MainActivity once it shows.
 * `AppStart.follow(activity)` builds the activity that `activity` started last (null if none).
 */
object AppStart {
    const val PACKAGE = "com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos"
    const val MAIN_ACTIVITY = "$PACKAGE.views.activities.MainActivity"

    /** Activities built by this helper, newest last (the test may inspect or finish them). */
    val built = mutableListOf<Activity>()

    /** The launcher intent, resolved from the manifest (MAIN + LAUNCHER). */
    fun launcherIntent(): Intent {
        val context = RuntimeEnvironment.getApplication()
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(query, 0).firstOrNull()
            ?: throw AssertionError("the manifest names no MAIN/LAUNCHER activity")
        return query.setClassName(context.packageName, info.activityInfo.name).setPackage(null)
    }

    /** Builds and shows (create, start, resume, visible) the activity that [intent] names. */
    fun launch(intent: Intent): Activity {
        val name = intent.component?.className ?: throw AssertionError("intent names no activity: $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        built += activity
        return activity
    }

    /** The device's network has validated internet over Wi-Fi, as the app's network check asks (Robolectric's is offline). */
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Builds the launcher activity as the system does when the user taps the app's icon. */
    fun launchLauncher(): Activity {
        // Frames (the splash's looping Lottie loader) run only as the clock moves, so idling ends.
        ShadowChoreographer.setPaused(true)
        return launch(launcherIntent())
    }

    /** Builds the activity that [activity] started last, or null when it started none. */
    fun follow(activity: Activity): Activity? {
        val next = shadowOf(activity).nextStartedActivity ?: return null
        return launch(next)
    }

    /** Rebuilds [activity] from its saved state, as the system does after a process restore. */
    fun restored(activity: Activity): Activity {
        val state = Bundle()
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(activity), "controller").saveInstanceState(state)
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get().also { built += it }
    }

    /**
     * Runs the main looper for [millis] of clock time, letting background threads (the ad SDK's
     * timers, Room, the IO dispatcher) post their results: each 100 ms of looper time also waits
     * 20 ms of real time.
     */
    fun idle(millis: Long = 500) {
        val step = 100L
        var done = 0L
        while (done < millis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(20)
            done += step
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun isMain(activity: Activity?) = activity?.javaClass?.name == MAIN_ACTIVITY

    /**
     * From the launcher to the main screen: presses "Get Started" when the splash shows it
     * ([pressGetStarted] false leaves it alone, so a splash that waits for it fails the start).
     * Returns MainActivity, resumed and visible. The device is online, as a user who saves posts is.
     */
    fun start(pressGetStarted: Boolean = true, maxMillis: Long = 60_000): FragmentActivity {
        online()
        return toMain(launchLauncher(), pressGetStarted, maxMillis)
    }

    /** Runs [from] (usually the splash) on until MainActivity shows; see [start]. */
    fun toMain(from: Activity, pressGetStarted: Boolean = true, maxMillis: Long = 60_000): FragmentActivity {
        var current: Activity = from
        if (isMain(current)) return current as FragmentActivity
        var waited = 0L
        var pressed = false
        while (waited <= maxMillis) {
            val next = follow(current)
            if (next != null) {
                current = next
                if (isMain(current)) {
                    idle(300)
                    return current as FragmentActivity
                }
                continue
            }
            // A user presses it once; a second press would restart the splash's forward timer.
            if (pressGetStarted && !pressed && !current.isFinishing) {
                pressed = getStartedButton(current)?.performClick() ?: false
            }
            idle(500)
            waited += 500
        }
        throw AssertionError(
            "the main screen did not show within ${maxMillis / 1000} s; showing ${current.javaClass.name}: " +
                visibleTexts(current)
        )
    }

    /** Stores [values] in the app's preferences (AppPrefs' file) before a launch, e.g. a later launch's flags. */
    fun setPrefs(vararg values: Pair<String, Any>) {
        val context = RuntimeEnvironment.getApplication()
        val editor = context.getSharedPreferences(context.packageName + "_preferences", 0).edit()
        for ((key, value) in values) {
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        editor.commit()
    }

    /** The preferences a launch after the first finds: Get Started pressed, consent given. */
    fun setLaterLaunch() = setPrefs("isFirst" to false, "FirstTimeDisplayedNew" to true, "consentuser" to true)

    /** The splash's "Get Started" button while it is shown, else null. */
    fun getStartedButton(activity: Activity): View? {
        val context = activity.applicationContext
        val labels = listOf("txt_get_started", "bindings_get_started")
            .map { context.resources.getIdentifier(it, "string", context.packageName) }
            .filter { it != 0 }
            .map { context.getString(it) }
        return visibleViews(activity.window.decorView).firstOrNull {
            it is Button && it.isEnabled && it.text.toString() in labels
        }
    }

    /** Every shown view under [root] (itself and all ancestors visible). */
    fun visibleViews(root: View): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The texts of the activity's shown TextViews (buttons included), in layout order. */
    fun visibleTexts(activity: Activity): List<String> =
        visibleViews(activity.window.decorView).filterIsInstance<TextView>()
            .map { it.text.toString().trim() }.filter { it.isNotEmpty() }
}
