/*
 * Bundles many unrelated screen callbacks into one function object: each instance carries a case
 * number and three untyped slots, and the case decides what those slots are cast to. invoke is the
 * entry point; cases 2 and 3 work on its argument directly, while cases 4 to 9 hand an Activity to
 * handleActivityAction. The cases check for an app update, fill post models from found media,
 * switch the browser overlay between loading and done, inject download buttons and read login
 * cookies, refill the downloaded and vault lists, and pace interstitial ads before a download
 * continues.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.AdActionLambda
import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.RewardedAdAction
import ads.appopen.AppOpenManager
import app.binding.HeaderBinding
import app.browser.tasks.InstagramValueCallback
import app.browser.tasks.PintrestWebViewClient
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import app.download.DownloadViewModel
import availability.AdAvailability
import app.util.BrowserHost
import im.delight.android.webview.AdvancedWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import content.BrowserContentBinding
import app.downloads.ui.DownloadedVideosRevealJob
import app.downloads.ui.PrivateVaultRevealJob
import kotlinx.coroutines.CoroutineScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import databinding.FragmentInstagramBinding
import app.download3.AdEventAction
import app.download3.VideoQualityBottomSheet
import app.download4.AppUtils
import app.download4.logDebug
import kotlin.coroutines.CoroutineContext

/**
 * The fields are vals, so an instance always runs the same case with the same slots; each case
 * casts the slots with plain as, so the creator must match their types to caseId or a
 * ClassCastException is thrown at the point of use.
 */
class ActionLambda(val target:Any?,val state: Any?,val payload:Any?,val caseId:Int) : (Any?) -> Unit  {

    /**
     * Runs cases 4 to 9; the activity argument is read only by case 9, which needs it to be a
     * BrowserHost for the ad calls, and any other caseId does nothing here.
     */
    fun handleActivityAction(activity: Activity){
        when(caseId){
            /*InstagramBrowserActivty */4->{
                // For case 4, state is the fragment binding that holds the WebView and payload is
                // the page URL whose cookies are read.
                val act = target as InstagramBrowserActivty
                // The script is injected only when the repository attaches the JS interface; the
                // cookie check below runs either way.
                if(act.viewModel.repository.attachJsInterface){
                    val webView = (state as FragmentInstagramBinding).webView
                    // The script adds a tappable download icon to each element matching the image
                    // selector and to each video element; a tap sends the media URL and an
                    // is-video flag to the page's InstaViewInterface bridge. Image icons go inside
                    // their container and stop the tap from reaching the page; video icons go on
                    // the fifth ancestor of the video element, and the video source is read at tap
                    // time rather than when the icon is added.
                    val jsCode = """
             var downloadBtninBase64 =""" +'"'+ act.resources.getString(R.string.downloadd_btn_base64)+'"'+ """    
            var imgSelector = '._aagu';  
            var videoSelector = 'video';  
            var imgContainers = document.querySelectorAll(imgSelector);  // Select img elements
            var videoContainers = document.querySelectorAll(videoSelector);  // Select video elements

function addCircleToContainer(container, isVideo) {
    var circle = document.createElement('div');
    circle.style.width = '40px';
    circle.style.height = '40px';
    circle.style.borderRadius = '50%';
    circle.style.position = 'absolute';
    circle.style.bottom = '60%';
    circle.style.right = '15px';
    circle.style.backgroundSize = 'cover';
    circle.style.cursor = 'pointer';
    circle.style.webkitTapHighlightColor = 'transparent'; 
    circle.style.padding = '10px';

    var imageElement = document.createElement('img');
       imageElement.src = 'data:image/png;base64,' + downloadBtninBase64;
    imageElement.style.width = '40px';
    imageElement.style.height = '40px';
    imageElement.style.cursor = 'pointer';
    imageElement.style.zIndex = '10';

    circle.appendChild(imageElement); // Append the image to the circle div
    if (isVideo) {
         imageElement.addEventListener('click', function() {
             console.log('Video container clicked! 1');
            
                var videoSrc = container.getAttribute('src');
        
            console.log('MyLogs VideoURL:' + videoSrc);
            console.log('Video container clicked!');
            InstaViewInterface.onData(videoSrc,true);
        });
        container.parentNode.parentNode.parentNode.parentNode.parentNode.appendChild(circle);
    } else {
        container.appendChild(circle); 
         imageElement.addEventListener('click', function(event) {
              event.preventDefault();
            event.stopPropagation();

             var imgChild = container.querySelector('img'); 
            console.log('MyLogs ImageURL:' + imgChild.src);
            console.log('Image container clicked!');
             InstaViewInterface.onData(imgChild.src,false);
        });
        
    }
}

console.log('imgContainers length: ' + imgContainers.length);
imgContainers.forEach(function(imgContainer) {
    addCircleToContainer(imgContainer, false);  // Pass false for image containers
});

console.log('videoContainers length: ' + videoContainers.length);
videoContainers.forEach(function(videoContainer) {
    addCircleToContainer(videoContainer, true);  // Pass true for video containers
});
"""
                    Log.d(act.logTag, "addButtonNewLoaddd: ")
                    webView.evaluateJavascript(jsCode, InstagramValueCallback(act) as android.webkit.ValueCallback<String>)
                }
                try{
                    // All cookies for the page URL are kept on the activity whether or not the
                    // login check below passes.
                    act.cookies = CookieManager.getInstance().getCookie(payload as String?)
                    try{
                        val ActyOuter = target as InstagramBrowserActivty
                        var sessionId = ActyOuter.getCookieValue(payload as String, "sessionid")
                        var csrfToken = ActyOuter.getCookieValue(payload as String, "csrftoken")
                        var userId = ActyOuter.getCookieValue(payload as String, "ds_user_id")

                        // The session counts as logged in only when all three cookies are present;
                        // if any is missing the fields keep their earlier values, so isLoggedIn is
                        // never set back to false here. The CSRF token is checked but not stored.
                        if (sessionId != null && csrfToken != null && userId != null) {
                            ActyOuter.isLoggedIn = true
                            ActyOuter.sessionId = sessionId
                            ActyOuter.userId = userId
                            ActyOuter.savedCookies = ActyOuter.cookies
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }catch (_:Exception){

                }
            }
            /*LinkedInBrowserActivity*/5->{
                // For case 5, target is the found media list, state the LinkedIn screen and
                // payload the post link.
                val pics = target as ArrayList<PostContentModel>
                if(pics.isNotEmpty()) {
                    val screenRef = state as LinkedInBrowserActivity
                    val localPostTemp = LocalPostModel()
                    // The model is attached before it is filled, so the null-safe writes below go
                    // to this same object.
                    screenRef.localPost = localPostTemp
                    localPostTemp.platform = 6
                    screenRef.localPost?.postsList = pics
                    screenRef.localPost?.originalLink = payload as String
                    // Background work starts before the quality lookup is launched on the IO
                    // dispatcher, off the main thread, with the same link.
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
                // For case 6, state is the WebView client whose pending updateTask is removed
                // first, so a queued UI update cannot run after the reset below; payload is the
                // new URL shown in the search box.
                val actyRef = target as PintrestBrowserActivity
                actyRef.handler.removeCallbacks(  (state as PintrestWebViewClient).updateTask)
                Log.d(actyRef.logTag, "updatUICheckSizeI:listClear ")
                // The queued items and the current post list are both emptied, and the overlay
                // returns to loading with the card disabled until media is found again.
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
            /*DownloadedVideosActivity*/7->{
                // For case 7, state is the stored item list and payload the content binding handed
                // to the reveal job.
                val screenRef = target as DownloadedVideosActivity
                screenRef.allItems.clear()
                for (i in state as List<MainDownloadedItemDbModel>) {
                    screenRef.allItems.add(i)
                }
                // Items are shown in reverse of the stored order: a state of [a, b, c] gives
                // allItems and filteredItems [c, b, a], and if only b has onlyAudio true,
                // audioItems becomes [b].
                screenRef.allItems.reverse()
                screenRef.filteredItems.clear()
                screenRef.allItems.forEach {
                    screenRef.filteredItems.add(it)
                }
                // Any exception while filtering is swallowed, which can leave audioItems partly
                // filled.
                try {
                    screenRef.audioItems.clear()
                    for (mainModel in screenRef.filteredItems) {
                        // A null onlyAudio counts as not audio-only.
                        if (mainModel.onlyAudio == true) screenRef.audioItems.add(mainModel)
                    }
                }catch (_:Exception){
                }
                // The reveal job gets the original, unreversed state list and runs on the main
                // dispatcher in the screen's lifecycle scope, so it is cancelled when the screen
                // is destroyed.
                screenRef.lifecycleScope.launch(Dispatchers.Main, block = DownloadedVideosRevealJob(payload as BrowserContentBinding, screenRef, state as List<MainDownloadedItemDbModel>, null) as suspend CoroutineScope.() -> Unit)
            }
            /*PrivateVaultActivity*/8->{
                // Case 8 copies the vault items in their stored order, without reversing, then
                // starts the vault reveal job with the header binding from payload.
                val screenRef = target as PrivateVaultActivity
                screenRef.vaultItems.clear()
                for (i in state as List<MainDownloadedItemDbModel>) {
                    screenRef.vaultItems.add(i)
                }
                println("downloadedListBase" + state.size)
                screenRef.lifecycleScope.launch(Dispatchers.Main, block = PrivateVaultRevealJob(payload as HeaderBinding, screenRef, state as List<MainDownloadedItemDbModel>, null) as suspend CoroutineScope.() -> Unit)
            }
            /*VideoQualityBottomSheet*/9->{
                (target as VideoQualityBottomSheet).pendingCount = (target as VideoQualityBottomSheet).getViewModel().repository.adCount
                // For case 9, state is the ad placement and payload the continuation that goes on
                // with the download. The stored count is compared with the placement's adCount and
                // is not raised here: with a stored 3 and a configured 3 the ad path runs and both
                // counts reset to 0; with a stored 2 the continuation runs at once and the count
                // stays 2.
                var counter = (target as VideoQualityBottomSheet).pendingCount
                if(counter >= (state as AdPlacement).adConfig.adCount){
                    (target as VideoQualityBottomSheet).pendingCount = 0
                    (target as VideoQualityBottomSheet).getViewModel().repository.adCount = (target as VideoQualityBottomSheet).pendingCount
                    logDebug("MonetizationPlanTag", "BSFBVideoQualitySelection showInterstitial ${AdManager.canShowSplash(state as AdPlacement)}")
                    (target as VideoQualityBottomSheet).activity?.window?.decorView?.systemUiVisibility = 0
                    // The ad is shown only outside app startup and when the manager allows this
                    // placement; otherwise the subscription branch below runs.
                    val canshow = AdManager.canShowSplash(state as AdPlacement)
                    if(!AppOpenManager.isStartup && canshow){
                        // The continuation is not called in this branch; it is only handed to the
                        // dismissed and failed handlers.
                        val ad = payload as () -> Unit
                        AdManager.showSplashAd(
                            activity as BrowserHost,
                            state,
                            onShown = { AdActionLambda(target, state, activity, 4)() },
                            onDismissed = { RewardedAdAction(1, target,  (state as AdPlacement), activity as BrowserHost, ad)() },
                            onClicked = AdEventAction(canshow,  (state as AdPlacement), target,activity as BrowserHost),
                            onImpression = AdEventAction(target,canshow,  (state as AdPlacement), activity as BrowserHost),
                            // AdActionLambda 5 reads the callback, the placement and the sheet in this order.
                            onFailed = { AdActionLambda(ad, state, target, 5)() },
                        )
                    }else{
                        // Whether or not the subscription screen opens, this branch runs the
                        // continuation afterwards.
                        val ctx = (target as VideoQualityBottomSheet).hostContext
                        // both checks always run
                        if(AdAvailability.isAvailable(ctx) and !AppUtils.isPremiumUser(ctx)
                        ) {
                            (target as VideoQualityBottomSheet).dismiss()
                            // The subscription screen opens only when the network is up and the
                            // user is not premium, after the sheet is dismissed.
                            val intent = Intent(
                                ctx,
                                SubscriptionActivity::class.java
                            )
                            intent.putExtra("isFromMainScreen", true)
                            (target as VideoQualityBottomSheet).startActivity(
                                intent
                            )
                        }
                        (payload as () -> Unit).invoke()
                    }
                }else{
                    (payload as () -> Unit).invoke()
                }
            }
        }
    }

    /**
     * Cases 4 to 9 expect an Activity. (Cases 0, 10 and the unknown ids were coroutine-channel
     * internals the optimizer merged in; nothing in the app builds them.)
     */
    override fun invoke(p1: Any?) {
        // Dispatches on caseId with p1 as the call's argument; any caseId not listed does nothing.
        when(caseId){

            2->{
                // For case 2, p1 is the update info, target the update manager, state the activity
                // hosting the flow, and payload the MainActivity whose requestCode tags the
                // result.
                val info = p1 as AppUpdateInfo
                // Needs availability 2 and an allowed flexible update. Play's update manager
                // launches the flow for one AppUpdateInfo at most once.
                if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                    val manager = (target as AppUpdateManager)
                    val press = (state as Activity?)
                    val payload = (payload as MainActivity).requestCode
                    // Type 1 options (immediate in Play Core's AppUpdateType) must themselves be
                    // allowed before the flow starts; a null activity or a disallowed type skips
                    // the flow.
                    val version = AppUpdateOptions.defaultOptions(1)
                    if (press != null) {
                        if (info.isUpdateTypeAllowed(version)) {
                            manager.startUpdateFlowForResult(info, press, version, payload)
                        }
                    }
                    // The toast is shown whenever the outer check passes, even when no flow was
                    // started.
                    Toast.makeText(press, "Update is available", Toast.LENGTH_SHORT).show()
                }
            }

            /*DailyMotionBrowserFragment*/3->{
                // For case 3, p1 is the found media list, state the URL being checked, used only
                // in the logs, and payload the post link stored in the model.
                val action = p1 as ArrayList<PostContentModel>
                if (action.isNotEmpty()) {
                    val t = target as DailyMotionBrowserFragment
                    Log.i(t.logTag, "onLoadResource checking url:  ${state as String?}, result:$action")
                    val url = (payload as String).toString()
                    Log.i(t.logTag, "Constructed Post URL: $url")
                    // A non-empty result replaces the fragment's postModel with a new one marked
                    // platform 3 and switches the overlay to done with the card enabled.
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
                    // An empty result keeps the old postModel and returns the overlay to loading
                    // with the card disabled, as the reset in case 6 does.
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

            // UiThreadRunner hands on the sheet itself; its case runs with the sheet's host.
            9 -> handleActivityAction((p1 as VideoQualityBottomSheet).requireActivity())
            /*InstagramBrowserActivty*/4,/*LinkedInBrowserActivity*/5,/*PintrestBrowserActivity*/6/*DownloadedVideosActivity*/,7,/*PrivateVaultActivity*/8,/*VideoQualityBottomSheet*/9->{
                // Case 9 is matched by the branch above first, so only 4 to 8 reach this line,
                // where p1 must itself be an Activity.
                handleActivityAction(p1 as Activity)
            }
        }
    }
}
