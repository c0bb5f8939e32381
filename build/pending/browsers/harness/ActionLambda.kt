// HARNESS STAND-IN (not committed): ActionLambda's browser cases copied
package app.callbacks
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.browser.tasks.PintrestWebViewClient
import com.airbnb.lottie.LottieAnimationView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
@Suppress("UNCHECKED_CAST")
class ActionLambda(val target:Any?,val state: Any?,val payload:Any?,val caseId:Int) : (Any?) -> Unit {
    fun handleActivityAction(activity: Activity){
        when(caseId){
            /*LinkedInBrowserActivity*/5->{
                // Case 5 acts only on a non-empty list. Platform 6, the posts and the link are set
                // on localPost before background work starts, and quality fetching runs on IO.
                val pics = target as ArrayList<PostContentModel>
                if(pics.isNotEmpty()) {
                    val screenRef = state as LinkedInBrowserActivity
                    val localPostTemp = LocalPostModel()
                    screenRef.localPost = localPostTemp
                    localPostTemp.platform = 6
                    screenRef.localPost?.postsList = pics
                    screenRef.localPost?.originalLink = payload as String
                    screenRef.startBackgroundWork()
                    screenRef.lifecycleScope.launch(Dispatchers.IO) {
                        app.browser.tasks.fetchQuality(payload as String,screenRef)
                    }
                }else{
                    val screenRef = state as LinkedInBrowserActivity
                    val binding  = screenRef.binding
                }
            }
            /*PintrestBrowserActivity*/6->{
                val actyRef = target as PintrestBrowserActivity
                // The pending updatTask is removed before the queued items and post list are
                // cleared. The search field is then set to the payload URL and the panel reset to
                // loading with the card disabled.
                actyRef.handler.removeCallbacks(  (state as PintrestWebViewClient).updateTask)
                Log.d(actyRef.logTag, "updatUICheckSizeI:listClear ")
                actyRef.viewModel.queuedItems.clear()
                actyRef.localPost?.postsList?.clear()
                actyRef.binding?.simpleSearchView?.searchEditText?.setText(payload as String?)
                val includedlayout = actyRef.binding?.includedBrowser
                includedlayout?.apply {
                    loadingAnimation.visibility = View.VISIBLE
                    doneAnim.visibility = View.GONE
                    loopAnim.visibility = View.GONE
                    cardView.isEnabled = false
                }
            }
        }
    }
    override fun invoke(p1: Any?) {
        when(caseId){
            /*DailyMotionBrowserFragment*/3->{
                // A non-empty list builds a platform-3 post and shows the download button. An
                // empty list shows loading and disables the card.
                val action = p1 as ArrayList<PostContentModel>
                if (action.isNotEmpty()) {
                    val t = target as DailyMotionBrowserFragment
                    Log.i(t.logTag, "onLoadResource checking url:  ${state as String?}, result:$action")
                    val url = (payload as String).toString()
                    Log.i(t.logTag, "Constructed Post URL: $url")
                    val postModel = LocalPostModel().apply {
                        this.platform = 3
                        this.postsList = action
                        this.originalLink = url
                    }
                    t.postModel = postModel
                   val section =  t.binding?.includedBrowser
                    section?.apply{
                        loadingAnimation.visibility = View.GONE
                        doneAnim.visibility = View.VISIBLE
                        doneAnim.playAnimation()
                        cardView.isEnabled = true
                    }
                } else {
                    val t = target as DailyMotionBrowserFragment
                    Log.i(t.logTag, "onLoadResource checking url else:  ${state as String?}, result:$action")
                    val section =  t.binding?.includedBrowser
                    section?.apply{
                        loadingAnimation.visibility = View.VISIBLE
                        doneAnim.visibility = View.GONE
                        loopAnim.visibility = View.GONE
                        cardView.isEnabled = false
                    }
                }
            }
            5,6->{ handleActivityAction(p1 as Activity) }
        }
    }
}
