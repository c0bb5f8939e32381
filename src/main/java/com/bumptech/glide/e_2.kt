package com.bumptech.glide

import android.content.Context
import android.util.Patterns
import androidx.core.app.NotificationManagerCompat
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.download2.LanguageOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Merged static helpers (view bindings, coroutine launch and others); callers name it e_2. */
open class e_2 {
    companion object {
        /** The languages the language screen offers: each name in its own language, and its code. */
        @JvmStatic
        fun E(): ArrayList<LanguageOption> = arrayListOf(
            LanguageOption("English", "en", false),
            LanguageOption("Español", "es", false),
            LanguageOption("Français", "fr", false),
            LanguageOption("Deutsch", "de", false),
            LanguageOption("Português", "pt", false),
            LanguageOption("हिन्दी", "hi", false),
            LanguageOption("العربية", "ar", false),
            LanguageOption("Bahasa Indonesia", "in", false),
            LanguageOption("Türkçe", "tr", false),
            LanguageOption("Русский", "ru", false),
        )

        /** Finds the child with [id] under [root], as ViewBindings.findChildViewById does. */
        @JvmStatic
        fun v(id: Int, root: View): View? {
            if (root !is ViewGroup) return null
            for (i in 0 until root.childCount) {
                val found = root.getChildAt(i).findViewById<View>(id)
                if (found != null) return found
            }
            return null
        }

        /**
         * kotlinx `launch` with its defaults: bit 1 of [mask] takes the empty context in place of
         * [context], bit 2 the default start in place of [start] (callers pass 0 or null there).
         */
        @JvmStatic
        fun X(
            scope: CoroutineScope,
            context: CoroutineContext?,
            start: Any?,
            block: suspend CoroutineScope.() -> Unit,
            mask: Int
        ): Job {
            val launchContext = if (mask and 1 != 0) EmptyCoroutineContext else context!!
            val launchStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else start as CoroutineStart
            return scope.launch(launchContext, launchStart, block)
        }

        /** Whether [text] is a web link (Patterns.WEB_URL matches all of it). */
        @JvmStatic
        fun f(text: String): Boolean = Patterns.WEB_URL.matcher(text).matches()

        /** Whether [url] is a Facebook link (facebook.com, fb.com or fb.watch). */
        @JvmStatic
        fun S(url: String): Boolean =
            url.contains("facebook.com") || url.contains("fb.com") || url.contains("fb.watch")

        /**
         * Whether [url] is an Instagram link that opens in the Instagram browser: any Instagram page
         * but a post, reel, tv, story or share link, which AppUtils.resolveInstagramLink reads and
         * the Home screen downloads in place.
         */
        @JvmStatic
        fun T(url: String): Boolean = url.contains("instagram.com") &&
            listOf("/p/", "/reel/", "/tv/", "/stories/", "/s/").none { url.contains(it) }

        /** Whether [url] is a Pinterest link (pinterest.com or pin.it). */
        @JvmStatic
        fun U(url: String): Boolean = url.contains("pinterest.com") || url.contains("pin.it")

        /** Whether [url] is a Twitter link (twitter.com or x.com and its subdomains). */
        @JvmStatic
        fun W(url: String): Boolean = url.contains("twitter.com") || url.contains("://x.com") || url.contains(".x.com")

        /** Removes the notification [notificationId] that opened [context]. */
        @JvmStatic
        fun k0(notificationId: Int, context: Context) {
            NotificationManagerCompat.from(context).cancel(notificationId)
        }

        /** Tears a browser's WebView down (stop, blank page, destroy); failures are ignored. */
        @JvmStatic
        fun n(webView: WebView) = app.webview.WebViewDestroyer(webView).run()

        /** The browsers' first WebView setup: scripts and DOM storage on. */
        @JvmStatic
        fun y0(webView: WebView) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
        }

        /** The view model of that class from Koin, kept in the store the owner gives (ViewModelHolder). */
        fun M(fragment: androidx.fragment.app.Fragment, owner: () -> Any?, clazz: kotlin.reflect.KClass<out androidx.lifecycle.ViewModel>): androidx.lifecycle.ViewModel {
            val factory = object : androidx.lifecycle.ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                    org.koin.core.context.GlobalContext.get().get<Any>(clazz) as T
            }
            return androidx.lifecycle.ViewModelProvider((owner() as app.viewmodel.ViewModelHolder).getStore(), factory).get(clazz.java)
        }
    }
}
