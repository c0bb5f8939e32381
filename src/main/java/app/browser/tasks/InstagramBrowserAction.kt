/*
 * Acts as a mode-switched callback bound to one InstagramBrowserActivty, where the mode fixed at
 * construction decides the branch every later call takes. The generic invoke(Any?) casts its
 * argument to an Activity for mode 0 and modes 3 and above, and to a Boolean for modes 1 and 2, so
 * a caller passing the other type gets a ClassCastException. The Activity path either shows a
 * popup once or hands pending URLs to the activity once. Mode 1 switches between the offline
 * notice and the WebView as connectivity results arrive. Mode 2 registers network callbacks and
 * listeners, configures the WebView and loads the stored link.
 */
package app.browser.tasks

import android.app.Activity
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import app.popup.PopupPresenter
import app.state.AppState
import app.support.NetworkListener
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.InstaViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

class InstagramBrowserAction(val activity: InstagramBrowserActivty, val mode: Int) : (Any?) -> Unit {

    /**
     * Each branch is guarded by a flag on the wrapped activity, so repeated calls do nothing. Mode
     * 0 checks loaded, and every other mode checks pendingUrlsProcessed and also returns early
     * once AppState.isInitialized is true.
     */
    fun onActivityReady(activity: Activity) {
        when (mode) {
            0 -> {
                // The parameter named activity shadows the property, so the wrapped
                // InstagramBrowserActivty is reached through the qualified this, while the popup
                // is shown on the passed-in Activity.
                if (!this@InstagramBrowserAction.activity.loaded) {
                    this@InstagramBrowserAction.activity.loaded = true
                    PopupPresenter.show(activity, PopupClickListener.instance)
                }
            }
            else -> {
                // Exceptions here are swallowed. Because pendingUrlsProcessed is set before
                // processPendingUrls runs, a failure inside it still marks the URLs as processed
                // and they are not retried.
                try {
                    if (AppState.isInitialized) return
                    if (this@InstagramBrowserAction.activity.pendingUrlsProcessed) return
                    this@InstagramBrowserAction.activity.viewModel.statusLiveData.value = false
                    this@InstagramBrowserAction.activity.pendingUrlsProcessed = true
                    InstagramBrowserActivty.processPendingUrls(this@InstagramBrowserAction.activity)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Modes 1 and 2 both go to the Boolean overload. There only mode 1 is matched, so mode 2 falls
     * into its else branch and runs the full browser setup.
     */
    override fun invoke(activityInstance: Any?) {
        when (mode) {
            0 -> onActivityReady(activityInstance as Activity)
            1 -> invoke(activityInstance as Boolean)
            2 -> invoke(activityInstance as Boolean)
            else -> onActivityReady(activityInstance as Activity)
        }
    }

    /**
     * In mode 1, z is a connectivity result. In any other mode, z is stored inverted as
     * negativeResult and the one-time browser setup runs.
     */
    fun invoke(z: Boolean) {
        when (mode) {
            1 -> {
                // On a connection, the offline text is hidden and the WebView shown. If a login
                // prompt was pending, ReconnectCoroutine is started with Dispatchers.IO, and
                // loginPrompted is then cleared so a later reconnect does not start it again
                // unless the flag is set anew.
                if (z) {
                    activity.binding?.let { binding ->
                        binding.txtInternet.visibility = View.GONE
                        binding.webView.visibility = View.VISIBLE
                    }
                    activity.hasConnected = true
                    if (activity.loginPrompted) {
                        e_2.X(
                            d_2.I(kotlinx.coroutines.Dispatchers.IO), null, 0, ReconnectCoroutine(
                                activity, null
                            ), 3
                        )
                    }
                    activity.loginPrompted = false
                } else {
                    // After any successful connection, a later false leaves the WebView
                    // showing.
                    if (activity.hasConnected) return
                    activity.binding?.let { binding ->
                        binding.txtInternet.visibility = View.VISIBLE
                        binding.webView.visibility = View.GONE
                    }
                }
            }
            else -> {
                activity.negativeResult = !z
                activity.binding?.searchView?.backButton?.setOnClickListener(
                    InstagramClickListener(activity, 0)
                )
                activity.connectivityManager = activity.connectivityManager
                // The listener is stored on the activity before registration so the same instance
                // is passed to whichever register call runs below.
                activity.networkCallback = NetworkListener(
                    activity, 3
                )
                // API 24 and up follows the system default network. Older versions register for
                // any network that has the internet capability.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.connectivityManager?.registerDefaultNetworkCallback(
                        activity.networkCallback!!
                    )
                } else {
                    val networkRequest =
                        NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build()
                    activity.connectivityManager?.registerNetworkCallback(
                        networkRequest, activity.networkCallback!!
                    )
                }
                activity.binding?.btnConnectInternet?.setOnClickListener(
                    InstagramClickListener(activity, 1)
                )
                // Everything from here to the link loading needs binding; when binding is null,
                // only the callbacks above are set and checkLoginStatus still runs.
                activity.binding?.let { binding ->
                    binding.swipeRefreshing.setOnRefreshListener(
                        ProductParams(
                            binding, 1
                        )
                    )
                    // Cross-file access from file URLs is turned off while plain file access stays
                    // on. Cookies, including third-party cookies for this WebView, are accepted,
                    // and pages may open windows and multiple windows.
                    binding.webView.settings.apply {
                        javaScriptEnabled = true
                        javaScriptCanOpenWindowsAutomatically = true
                        userAgentString =
                            "Mozilla/5.0 (Linux; Android 6.0.1; SM-J500M Build/MMB29M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Mobile Safari/537.36"
                        domStorageEnabled = true
                        allowFileAccessFromFileURLs = false
                        allowUniversalAccessFromFileURLs = false
                        allowFileAccess = true
                        builtInZoomControls = true
                        CookieManager.getInstance().setAcceptCookie(true)
                        CookieManager.getInstance()
                            .setAcceptThirdPartyCookies(activity.binding?.webView, true)
                        javaScriptEnabled = true
                        loadWithOverviewMode = true
                        setRenderPriority(WebSettings.RenderPriority.HIGH)
                        // LOAD_CACHE_ELSE_NETWORK serves cached content even if it is stale, and
                        // goes to the network only on a cache miss.
                        cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                        mediaPlaybackRequiresUserGesture = true
                        domStorageEnabled = true
                        layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                        useWideViewPort = true
                        saveFormData = true
                        setEnableSmoothTransition(true)
                        javaScriptCanOpenWindowsAutomatically = true
                        setSupportMultipleWindows(true)
                    }
                    val webView = binding.webView
                    // The bridge is exposed under the name InstaViewInterface only when the
                    // repository flag allows it, and pages loaded in this WebView can then call it
                    // by that name.
                    if (activity.viewModel.repository.attachJsInterface) {
                        webView.addJavascriptInterface(
                            InstaViewInterface(
                                activity, webView, activity.viewModel
                            ), "InstaViewInterface"
                        )
                    }
                    webView.webViewClient = BrowserWebViewClient(
                        activity, binding, 0
                    )
                    webView.webChromeClient = BrowserChromeClient(activity, 2)
                    // postLink wins over pageLink, and the chosen link is both shown in the search
                    // box and loaded. When neither is set, nothing is loaded here.
                    if (activity.viewModel.repository.postLink != null) {
                        activity.binding?.searchView?.searchEditText?.setText(
                            activity.viewModel.repository.postLink
                        )
                        activity.loadUrlToWebview(activity.viewModel.repository.postLink!!)
                    } else if (activity.viewModel.repository.pageLink != null) {
                        activity.binding?.searchView?.searchEditText?.setText(
                            activity.viewModel.repository.pageLink
                        )
                        activity.loadUrlToWebview(activity.viewModel.repository.pageLink!!)
                    }
                }
                activity.checkLoginStatus()
            }
        }
    }
}
