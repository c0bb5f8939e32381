/*
 * Hosts a login-gated WebView screen and reacts to network and login changes. onCreateView builds
 * the binding only when every required child view is found. onViewCreated defers all wiring to a
 * LoginStateObserver callback: click listeners, a network callback, WebView settings, an IO-scope
 * page-load coroutine and a first refreshLoginState call. refreshLoginState reads a stored flag
 * and switches among the login panel, the internet message and the WebView. isLoggedIn and
 * loadPending carry state between its calls, so a load skipped while logged out is replayed once a
 * later positive observation arrives.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Views.Fragments

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.InstagramDownloadActivty
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import coroutines.CoroutineLauncher
import coroutines.CoroutineScopeProvider
import coroutines.DispatcherProvider
import databinding.FragmentInstagramBinding
import databinding.SearchViewBinding
import di.ViewModelResolver
import instagram.LoadPageCoroutine
import instagram.LoginClickListener
import instagram.NetworkStateCallback
import instagram.WhyLoginClickListener
import listeners.RefreshClickListener
import listeners.RefreshListener
import observers.LoginStateObserver
import preferences.PreferencesProvider
import search.ClickListener
import tasks.DelayedRunnable
import viewmodels.InstagramViewModel
import views.ViewLookup

class InstagramFragment : Fragment() {

    /**
     * Stays null until onCreateView finds every required view, so each later access goes through
     * safe calls.
     */
    var binding: FragmentInstagramBinding? = null

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read must not race with another
     * thread.
     */
    val getViewModel: InstagramViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolve(this, InstagramViewModel::class)
    }

    /**
     * Both fields are filled inside the login observer in onViewCreated and read again in onDetach
     * to unregister.
     */
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: NetworkStateCallback? = null

    /**
     * Set to the negation of each value the login observer delivers.
     */
    var offline: Boolean = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_instagram, container, false)
        // Looks up every required child view; the first missing one is reported by id
        var id = R.id.btn_connectInternet
        val btnConnectInternet = ViewLookup.findChildViewById(id, view) as TextView?
        if (btnConnectInternet != null) {
            id = R.id.btn_loginInsta
            val btnLoginInsta = ViewLookup.findChildViewById(id, view) as TextView?
            if (btnLoginInsta != null) {
                id = R.id.btn_whyneedlogin_switch
                val btnWhyNeedLoginSwitch = ViewLookup.findChildViewById(id, view) as TextView?
                if (btnWhyNeedLoginSwitch != null) {
                    id = R.id.img
                    // The image view is only checked for presence and is not passed into the
                    // binding.
                    if (ViewLookup.findChildViewById(id, view) as ImageView? != null) {
                        id = R.id.layout_login
                        val layoutLogin = ViewLookup.findChildViewById(id, view) as LinearLayout?
                        if (layoutLogin != null) {
                            id = R.id.mToolbarContainer
                            val toolbarContainer = ViewLookup.findChildViewById(id, view) as FrameLayout?
                            if (toolbarContainer != null) {
                                id = R.id.simpleSearchView
                                val searchViewRoot = ViewLookup.findChildViewById(id, view)
                                if (searchViewRoot != null) {
                                    // The search view is wrapped in its own nested binding before
                                    // it is stored in the fragment binding.
                                    val searchView = SearchViewBinding.bind(searchViewRoot)
                                    id = R.id.swipeRefreshing
                                    val swipeRefreshing = ViewLookup.findChildViewById(id, view) as SwipeRefreshLayout?
                                    if (swipeRefreshing != null) {
                                        id = R.id.txt_internet
                                        val txtInternet = ViewLookup.findChildViewById(id, view) as LinearLayout?
                                        if (txtInternet != null) {
                                            id = R.id.txt_loginmsg
                                            val txtLoginMsg = ViewLookup.findChildViewById(id, view) as LinearLayout?
                                            if (txtLoginMsg != null) {
                                                id = R.id.view3
                                                val view3 = ViewLookup.findChildViewById(id, view)
                                                if (view3 != null) {
                                                    id = R.id.webviewInsta
                                                    val webView = ViewLookup.findChildViewById(id, view) as WebView?
                                                    if (webView != null) {
                                                        // Assumes the inflated layout's root is a
                                                        // ConstraintLayout; any other root type throws
                                                        // ClassCastException here.
                                                        val root = view as ConstraintLayout
                                                        binding = FragmentInstagramBinding(
                                                            root, btnConnectInternet, btnLoginInsta,
                                                            btnWhyNeedLoginSwitch, layoutLogin, toolbarContainer,
                                                            searchView, swipeRefreshing, txtInternet, txtLoginMsg,
                                                            view3, webView
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id still holds the resource id of that
        // lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Set to true by the first positive observation in refreshLoginState, and no code here sets it
     * back to false.
     */
    var isLoggedIn = false
    /**
     * Set when the logged-out layout is shown, so the next positive login observation launches
     * ReloadCoroutine once.
     */
    var loadPending = false

    override fun onDetach() {
        super.onDetach()
        // Unregisters only if onViewCreated registered a callback; a null connectivityManager
        // skips the call.
        networkCallback?.let {
            connectivityManager?.unregisterNetworkCallback(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Any Exception from pausing the WebView is caught and ignored.
        try {
            binding?.webView?.onPause()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing while the fragment has no activity. Otherwise the login UI is refreshed
        // first, then DelayedRunnable runs on the main looper 300 ms later.
        activity?.let {
            refreshLoginState()
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedRunnable(this, 4),
                300
            )

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the login message before the observer first fires.
        binding?.txtLoginMsg?.visibility = View.VISIBLE
        // All setup below runs inside this callback, so it repeats on every invocation, and
        // requireActivity throws if the host is not InstagramDownloadActivty.
        LoginStateObserver.observe(requireActivity() as InstagramDownloadActivty) {
            offline = !it

            binding?.searchView?.searchClick?.setOnClickListener(ClickListener(this, 3))
            activity?.let {
                connectivityManager = (it as InstagramDownloadActivty).connectivityManager
            }


            // Removes the previous registration before creating a new callback, so repeated
            // observer calls keep only one active callback.
            networkCallback?.let {
                connectivityManager?.unregisterNetworkCallback(it)
            }
            networkCallback = NetworkStateCallback(this)
            // API 24 and above track the default network. Older versions register a request that
            // needs only NET_CAPABILITY_INTERNET.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.registerDefaultNetworkCallback(networkCallback!!)
            } else {
                val builder = NetworkRequest.Builder()
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                connectivityManager?.registerNetworkCallback(builder.build(), networkCallback!!)
            }


            binding?.let {

                it.btnConnectInternet.setOnClickListener(RefreshClickListener(this, 3))
                // This listener receives the binding instead of the fragment.
                it.btnWhyNeedLoginSwitch.setOnClickListener(WhyLoginClickListener(it, 0))
                it.btnLoginInsta.setOnClickListener(LoginClickListener(this, 0))
            }
            binding?.let {
                it.swipeRefreshing.setOnRefreshListener(RefreshListener(it))

                // JavaScript and DOM storage are enabled for the pages loaded here. File access is
                // allowed, but file URLs may not read other files.
                it.webView.settings.apply {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    userAgentString =
                        "Mozilla/5.0 (Linux; Android 6.0.1; SM-J500M Build/MMB29M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Mobile Safari/537.36"
                    domStorageEnabled = true
                    allowFileAccessFromFileURLs = false
                    allowFileAccess = true
                    builtInZoomControls = true
                }

            }
            // Starts LoadPageCoroutine on an IO-dispatcher scope created for this call, passing
            // the literal arguments shown.
            CoroutineLauncher.launch(
                CoroutineScopeProvider.create(DispatcherProvider.IO),
                null,
                0,
                LoadPageCoroutine(this, null),
                3
            )

            // Runs after the listeners and WebView setup so the visibility changes it makes apply
            // to a fully configured binding.
            refreshLoginState()
        }


    }


    /**
     * Throws IllegalStateException from requireContext or requireActivity if called while the
     * fragment is detached.
     */
    fun refreshLoginState() {
        val ctx = requireContext()
        val prefs = PreferencesProvider.getPreferences(ctx)

        // The !! throws if the provider returns null. A missing "islogedin" key counts as false
        // and leads to the logged-out branch.
        if (prefs!!.getBoolean("islogedin", false)) {
            // Registers another observer on every call, including the calls from onResume and from
            // onViewCreated's own callback.
            LoginStateObserver.observe(requireActivity() as InstagramDownloadActivty) {
                if (it) {
                    binding?.layoutLogin?.visibility = View.GONE
                    binding?.txtInternet?.visibility = View.GONE
                    binding?.webView?.visibility = View.VISIBLE
                    isLoggedIn = true
                    // Example: the first call finds the flag false and sets loadPending. A later
                    // call finds it true and observes true, so this launches one reload and the
                    // next line clears the flag.
                    if (loadPending) {
                        CoroutineLauncher.launch(
                            CoroutineScopeProvider.create(DispatcherProvider.IO),
                            null,
                            0,
                            ReloadCoroutine(this, null),
                            3
                        )
                    }
                    loadPending = false
                } else {
                    // A negative observation only swaps in the internet message before the first
                    // positive one. Once isLoggedIn is true, the WebView stays visible.
                    if (!isLoggedIn) {
                        binding?.layoutLogin?.visibility = View.GONE
                        binding?.txtInternet?.visibility = View.VISIBLE
                        binding?.webView?.visibility = View.GONE
                    }
                }
            }
        } else {
            binding?.layoutLogin?.visibility = View.VISIBLE
            binding?.txtInternet?.visibility = View.GONE
            binding?.webView?.visibility = View.GONE
            // Marks that a reload is owed once the stored flag becomes true and the observer
            // reports true.
            loadPending = true


        }
    }


}
