set -e
cd /tmp/igs/src/main/java
cat > app/download4/AppUtils.kt <<'EOF'
package app.download4
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks2.PermissionResultCallback
import app.util.BrowserHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
object AppUtils {
    fun hasStoragePermission(context: Context) = true
    fun showPermissionDialog(context: Context, l: PermissionResultCallback) {}
    fun hideKeyboard(view: View) {}
    fun checkNetworkAvailability(host: BrowserHost?, onComplete: (Boolean) -> Unit) {
        val owner = host ?: return onComplete(false)
        owner.lifecycleScope.launch(Dispatchers.IO) {
            val cm = owner.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val caps = cm?.getNetworkCapabilities(cm.activeNetwork)
            val r = caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            withContext(Dispatchers.Main) { onComplete(r) }
        }
    }
}
EOF
cat > app/download4/DownloadUtilsKt.kt <<'EOF'
package app.download4
fun logDebug(tag: String, message: String) { android.util.Log.d(tag, message) }
EOF
cat > app/support/NetworkListener.kt <<'EOF'
package app.support
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
class NetworkListener(@JvmField val target: Any?, @JvmField val type: Int) : ConnectivityManager.NetworkCallback() {
    override fun onLost(network: Network) { if (type == 3) (target as InstagramBrowserActivty).networkLost = true }
    override fun onAvailable(network: Network) {
        if (type == 3) { val activity = target as InstagramBrowserActivty
            activity.lifecycleScope.launch(Dispatchers.Main) { activity.loadUrlToWebview("http://instagram.com/accounts/login/") } }
    }
}
EOF
cat > app/browser/tasks/BrowserCallback2.kt <<'EOF'
package app.browser.tasks
import app.callbacks2.PermissionResultCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
class BrowserCallback2(val target: Any, val kind: Int) : PermissionResultCallback {
    override fun onPermissionGranted() { (target as InstagramBrowserActivty).onPermissionResult(true) }
    override fun showPermissionToast() {}
}
EOF
cat > app/flow2/UiDispatchTask.kt <<'EOF'
package app.flow2
class UiDispatchTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable { override fun run() {} }
EOF
cat > app/download3/VideoQualityBottomSheet.kt <<'EOF'
package app.download3
import app.util.BrowserHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
class VideoQualityBottomSheet(val hostContext: BrowserHost) : BottomSheetDialogFragment() {
    fun getPostModel() = (hostContext as InstagramBrowserActivty).post
}
EOF
cat > app/ui3/ViewHelper.kt <<'EOF'
package app.ui3
import android.view.View
import android.view.ViewGroup
class ViewHelper(val primary: Any?, val secondary: Any?, val tertiary: Any?, val quaternary: Any?, var mutable: Any?, val extra: Any?, val kind: Int) {
    constructor(rootView: ViewGroup, a: View, b: View, c: View, d: View, e: View, int: Int) : this(rootView as Any, a as Any, b as Any, c as Any, d as Any, e as Any, int)
}
EOF
cat > com/applovin/impl/dispatch/clicks/ClickHandler.kt <<'EOF'
package com.applovin.impl.dispatch.clicks
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity
class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) { if (kind == 15) (target as LoginActivity).disposeTask() }
}
EOF
cat > app/ui/SettingsFragment.kt <<'EOF'
package app.ui
import androidx.fragment.app.Fragment
import app.download.DownloadViewModel
import app.ui.adapters.SettingsAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
class SettingsFragment : Fragment() {
    var binding: Any? = null
    var adapter: SettingsAdapter? = null
    val settingsViewModel by lazy(LazyThreadSafetyMode.NONE) { sharedViewModel<DownloadViewModel>().value }
    companion object { const val DEFAULT_POSITION = 0 }
}
EOF
cat > app/ui/adapters/SettingsAdapter.kt <<'EOF'
package app.ui.adapters
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.view.View
class SettingsAdapter(val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : RecyclerView.ViewHolder(View(p.context)) {}
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, i: Int) {}
    override fun getItemCount() = items.size
}
EOF
python3 - <<'EOF'
import re
p='app/browser/tasks/BrowserWebViewClient.kt'
s=open(p).read()
s=s.replace("import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity\n","")
s=re.sub(r'(super\.doUpdateVisitedHistory\(view, url, isReload\)\n)\s*val activity = host as LinkedInBrowserActivity\n\s*UiThreadRunner\.runOnUi\(activity, UrlCheckAction\(url, activity, 2\)\)\n', r'\1', s)
s=s.replace('Log.d((host as LinkedInBrowserActivity).logTag, "onReceivedError: ")','')
s=s.replace('UiThreadRunner.runOnUi(host as LinkedInBrowserActivity, UrlCheckAction((host as LinkedInBrowserActivity), url, 3))','')
s=re.sub(r'val activity = host as LinkedInBrowserActivity\n\s*Log\.d\(activity\.logTag, "onPageFinishedWebView: \$url"\)\n\s*UiThreadRunner\.runOnUi\(activity, LinkedInActivityCallback\(activity, 0\)\)','',s)
open(p,'w').write(s)
p='app/callbacks/ActionLambda.kt'
s=open(p).read()
body=s[s.index("            /*InstagramBrowserActivty */4->{"):s.index("            /*LinkedInBrowserActivity*/5->{")]
open(p,'w').write('''package app.callbacks
import android.app.Activity
import android.util.Log
import android.webkit.CookieManager
import app.browser.tasks.InstagramValueCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import databinding.FragmentInstagramBinding
class ActionLambda(val target:Any?,val state: Any?,val payload:Any?,val caseId:Int) : (Any?) -> Unit  {
    fun handleActivityAction(activity: Activity){
        when(caseId){
'''+body+'''        }
    }
    override fun invoke(p1: Any?) { handleActivityAction(p1 as Activity) }
}
''')
p='app/actions/ActionHandler.kt'
s=open(p).read()
s=re.sub(r'            10 -> \{.*?\n            11 -> \{', '            11 -> {', s, flags=re.S)
s=re.sub(r'            13 -> \{.*?\n        \}\n    \}\n\}', '        }\n    }\n}', s, flags=re.S)
for imp in ["import app.browser.tasks.PintrestActivityCallback\n","import app.browser.tasks.PintrestWebViewClient\n","import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity\n","import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity\n"]:
    s=s.replace(imp,"")
open(p,'w').write(s)
p='app/flow2/BrowserWebViewClient.kt'
s=open(p).read()
lr=s[s.index("            0 -> {\n                super.onLoadResource(webView, url)"):]
lr=lr[:lr.index("            1 -> {")]
pf=s[s.index("            0 -> {\n                super.onPageFinished(webView, url)"):]
pf=pf[:pf.index("            1 -> {")]
open(p,'w').write('''package app.flow2
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
class BrowserWebViewClient(val owner: KeyEvent.Callback, val mode: Int) : WebViewClient() {
    override fun onLoadResource(webView: WebView?, url: String?) {
        when (mode) {
'''+lr+'''            else -> super.onLoadResource(webView, url)
        }
    }
    override fun onPageFinished(webView: WebView?, url: String?) {
        when (mode) {
'''+pf+'''            else -> super.onPageFinished(webView, url)
        }
    }
}
''')
p='app/download/DownloadViewModel.kt'
s=open(p).read()
if "fun checkLoginRequired" not in s:
    s=s.replace("    fun saveUser(user: InstagramUser) {","    fun checkLoginRequired(isRequired: String?, isLoginRequired: (Boolean) -> Unit) = isLoginRequired(true)\n\n    fun saveUser(user: InstagramUser) {",1)
open(p,'w').write(s)
EOF
