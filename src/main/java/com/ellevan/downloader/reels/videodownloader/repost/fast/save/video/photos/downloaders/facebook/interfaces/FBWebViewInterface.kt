/*
 * Adds a download button over each video container on a Facebook page shown in the WebView, and
 * turns a tap on that button into a download request. addButton runs a script that reads caption,
 * owner, profile image, thumbnail and data attributes from the page and passes them back through
 * allVideoViews, which page script can call. allVideoViews ignores taps that come within a second
 * of the last accepted one and builds a post or video link from the tracking JSON. It also cleans
 * CSS style values into URLs, stores the video id on the activity's view model and asks that model
 * to collect download links through a ResolutionPickerCallback. formatSize turns a byte count into
 * text, and getDownloadSize asks a server for a file's length.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import app.social.download.ResolutionPickerCallback
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * Keep stops shrinking tools from removing or renaming the class, so the method names that page
 * script calls still exist at run time.
 */
@Keep
class FBWebViewInterface(val activity: FacebookBrowserActivity, val webView: WebView?) {
    /**
     * Set when a tap is accepted and cleared one second later on the main looper, so a second tap
     * in that window does nothing.
     */
    var  doubleCLickDownload = false
    val TAG = FBWebViewInterface::class.java.simpleName
    /**
     * Read from a string resource once, when the object is built, and placed in a PNG data URI as
     * the button image.
     */
    val downloadBtninBase64 = activity.getString(R.string.downloadd_btn_base64)
    /**
     * These attribute names are put into the injected script, so changing one changes which page
     * attribute is read.
     */
    val dataExtrasTag="data-extra"
    val dataStoreTag="data-store"
    val fbReelsTag="data-is-reels"
    val dataVideoID="data-video-id"
    val dataVideoTracking="data-video-tracking"
    val fbVideoViewClassName="m bg-s11"
    /**
     * Used in the CSS selector only. The click handler compares against its own literal class
     * name, so changing this value does not change that check.
     */
    val fbVideoViewTag1="inline-video-container"
    val actionID="32743"

    @JavascriptInterface
    fun clickCheck(){


    }
    /**
     * Each call adds another circle to every matching container, even one that already has a
     * circle, because the script never checks for an existing button.
     */
    fun addButton() {
        // The script's click handler sends a container to processDataExtras only when its whole
        // className is exactly inline-video-container. Any element with more classes goes to
        // processDataStore. Each field falls back to a fixed text such as "NO Caption" when its
        // element is missing. In processDataStore, if no div with data-store is found, the final
        // call throws and is caught, so allVideoViews is never reached.
        val injection = """
           
            var videoContainers = document.querySelectorAll('.$fbVideoViewTag1,.story_body_container');
            videoContainers.forEach(function(videoContainer, i) {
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
             var imageElement = document.createElement('img');
           
             imageElement.src = 'data:image/png;base64,$downloadBtninBase64';
             imageElement.style.width = '40px';
             imageElement.style.height = '40px';
      
             imageElement.style.borderRadius = '50%';
             imageElement.style.position = 'absolute';
              imageElement.style.backgroundSize = 'cover';
             imageElement.style.backgroundColor = '#80000000';
             imageElement.addEventListener('click', function(event) {

               event.preventDefault();
               event.stopPropagation();
                if (videoContainer.className=="inline-video-container") {
                     processDataExtras(videoContainer)
                 }
                 else{
                     processDataStore(videoContainer)
                 }
             });
             circle.appendChild(imageElement);
             circle.style.zIndex = '10'; 
             videoContainer.insertBefore(circle,videoContainer.firstChild);
              });
              
              
              function processDataExtras(videoContainer) {  
                  var divWithCaptionClass=null;
                  var divWithPostOwnerClass=null;
                  var divWithProfileImageClass=null;
                  var divWithThumnailClass=null;
                  try {
                  divWithCaptionClass = videoContainer.parentElement.parentElement.parentElement.previousElementSibling;
                  } catch (error) {}
                    
                          try {
                                   divWithPostOwnerClass = videoContainer.parentElement.parentElement.parentElement.previousElementSibling.previousElementSibling;
                    
                          } catch (error) {
                              
                          }
                    
                          try {
                                             divWithProfileImageClass = videoContainer.parentElement.parentElement.parentElement.previousElementSibling.previousElementSibling;
                    
                          } catch (error) {
                              
                          }
                          try {
                                             divWithThumnailClass = videoContainer.previousElementSibling;
                    
                          } catch (error) {
                              
                          }
                    
                        var caption = "NO Caption";
                        var postOwner = "Unknown Owner";
                        var profileImgUrl = "Url Not Found";
                           var videoThumbnail = "videoThumbnail";
                    
                          try {
                        if (divWithCaptionClass != null) {
         try {
               caption = divWithCaptionClass.querySelector('.native-text').textContent;
             
          } catch (error) {
          try{
                        caption=  videoContainer.parentElement.parentElement.parentElement.previousElementSibling.previousElementSibling.querySelector('.native-text').textContent;
          }
          catch (error) {}
          }
    
    }
                        if (divWithPostOwnerClass != null) {
                         try {
                           postOwner = divWithPostOwnerClass.querySelector('.native-text').textContent;

                         }   catch (error) {}
                        }
                        if (divWithProfileImageClass != null) {
                        try {
                              profileImgUrl = divWithProfileImageClass.querySelector("img").src;

                         }   catch (error) {}
                        }
                         try {
                          if (divWithThumnailClass != null) {
                          videoThumbnail = divWithThumnailClass.src;
                        }
                         }
                           catch (error) {}
                             
                    FBWebViewInterface.allVideoViews(postOwner,caption,profileImgUrl,videoThumbnail,videoContainer.parentElement.getAttribute("$fbReelsTag"),videoContainer.parentElement.getAttribute("$dataExtrasTag"),videoContainer.parentElement.getAttribute("$dataVideoID"),videoContainer.parentElement.getAttribute("$dataVideoTracking"))   ;


                     } catch (error) {
                   
                     }
                    }
                    
                    function processDataStore(videoContainer) {
                        console.log("ResultsForDownload1: ")
                        
                           var divWithCaptionClass=null;
                        var divWithPostOwnerClass=null;
                          var divWithProfileImageClass=null;
                             var divWithThumnailClass=null;
                    
                          try {
                                   divWithCaptionClass = videoContainer.querySelector('._5rgt._5nk5._5msi').firstChild;
                    
                          } catch (error) {
                    
                          }
                          try {
                              
                                  
                              divWithPostOwnerClass =  videoContainer.querySelector('._4g34');
                    
                          } catch (error) {
                              
                          }
                    
                          try {
                                             divWithProfileImageClass = videoContainer.querySelector('._67lm._77kc');
                    
                          } catch (error) {
                              
                          }
                          try {
                                             divWithThumnailClass = videoContainer.querySelector('div[data-store]');
                    
                          } catch (error) {
                              
                          }
                    
                     var caption = "NO Caption";
                        var postOwner = "Unknown Owner";
                        var profileImgUrl = "Url Not Found";
                           var videoThumbnail = "videoThumbnail";
                     try {
                        if (divWithCaptionClass != null) {
                          caption = divWithCaptionClass.textContent;
                        }
                        if (divWithPostOwnerClass != null) {
                          postOwner = divWithPostOwnerClass.textContent;
                        }
                        if (divWithProfileImageClass != null) {
                          profileImgUrl = divWithProfileImageClass.querySelector('.img._1-yc.profpic').getAttribute('style');
                        }
                              if (divWithThumnailClass != null) {
                          videoThumbnail = divWithThumnailClass.querySelector('.img._lt3._4s0y').getAttribute('style');
                        }
                    
                                             FBWebViewInterface.allVideoViews(postOwner,caption,profileImgUrl,videoThumbnail,'false',divWithThumnailClass.querySelector('.img._lt3._4s0y').parentElement.getAttribute("$dataStoreTag"),divWithThumnailClass.querySelector('.img._lt3._4s0y').parentElement.getAttribute("$dataVideoID"),divWithThumnailClass.querySelector('.img._lt3._4s0y').parentElement.getAttribute("$dataVideoTracking"));

                    
                         } catch (error) {}
                    
                    }
            """
        // A null WebView means the script is never injected. The result callback is empty, so the
        // script's return value is dropped.
        if (webView != null) {
            webView.evaluateJavascript(injection) { }
        }
    }

    /**
     * Reachable from page script and only writes both values to the log.
     */
    @JavascriptInterface
    fun testMehthod( owner: String?, profileImg: String? ){
        Log.d("TAG", "testMehthod:owner $owner")
        Log.d("TAG", "testMehthod:profileImg $profileImg")
    }
    /**
     * Reachable from page script. It only logs where a page-side failure happened and the text
     * involved.
     */
    @JavascriptInterface
    @Keep
    fun onDataException(
        textData: String?,
        catchPosition: String?
    ) {

        Log.d("TAG", "onDataException: catchPostion: $catchPosition");
        Log.d("TAG", "onDataException: $textData");
    }

    /**
     * Arguments arrive in the order the script passes them: owner, caption, profile image,
     * thumbnail, then the reels flag and the data-extra or data-store, data-video-id and
     * data-video-tracking attributes.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun allVideoViews(
        ownerName: String?,
        captions: String,
        profileImgUrl: String?,
        videoThumnail: String?,
        isReelFlag: String?,
        storycons: String?,
        dataObject1: String?,
        dataObject2: String?
    ) {
        Log.d(
            "FBBrowser",
            "btnDownloadFbVideo "
        )
        // A tap that arrives while the flag is still set returns here before any parsing or
        // view-model call.
        if (doubleCLickDownload)
        {
            return
        }
        doubleCLickDownload = true
        val uiHandler = Handler(Looper.getMainLooper())
        // Accept the next download click after one second
        uiHandler.postDelayed({ doubleCLickDownload = false }, 1000)
        val log = "allVideoViewsCalled:dataVideoTracking $dataObject2"
        Log.d(
            TAG,
            log
        )
        // dataObject2 is the data-video-tracking attribute. Text that is not a JSON object is
        // treated as an empty object.
        val data: JSONObject = try { JSONObject(dataObject2) } catch (e: Exception) { JSONObject() }
        // This holder is passed to ResolutionPickerCallback, and its element is set to the link
        // chosen below. It stays an empty string if both attempts fail.
        val action = Ref.ObjectRef<String?>()
        action.element = ""
        // The first choice is a posts link from page_id and the first story_fbid found in any
        // page_insights entry. A missing page_insights makes getJSONObject throw, and finding no
        // story_fbid throws on purpose. Either one moves control to the videos link in the catch
        // block.
        try {
            val page_id = data.optString("page_id")
            val page_insights = data.getJSONObject("page_insights")
            val keys: Iterator<String?>? = page_insights?.keys()
            var storyFbid: String? = null
            while ((keys != null) && keys.hasNext()) {
                val key = keys.next()
                val jsonObject = page_insights?.getJSONObject(key)
                val post_context = jsonObject?.optJSONObject("post_context")
                if (post_context == null) continue
                val storyFbidArray = post_context.optJSONArray("story_fbid")
                if (storyFbidArray != null && storyFbidArray.length() > 0) {
                    storyFbid = storyFbidArray.getString(0)
                    break
                }
            }
            if (storyFbid == null) throw JSONException("No story_fbid")
            action.element = "https://www.facebook.com/$page_id/posts/${storyFbid}"
        }
        catch (e: Exception) {
            // optString returns an empty string for a missing key. Tracking JSON without
            // content_owner_id_new or video_id therefore still gives a link, with empty path
            // segments.
            try {
                val top_level_post_id = data.optString("top_level_post_id")
                val content_owner_id_new = data.optString("content_owner_id_new")
                val videoID = data.optString("video_id")
                action.element = "https://www.facebook.com/${content_owner_id_new}/videos/${videoID}"
                println("InterfaceFBBB Top Level Post ID: $top_level_post_id")
                println("InterfaceFBBB Content Owner ID New: $content_owner_id_new")
                println("InterfaceFBBB Video ID: $videoID")
            } catch (_: Exception) {
            }
        }

        // Only values holding "background:" are treated as CSS style text. Other values, such as
        // an img src from processDataExtras, pass through unchanged.
        var profileImg = profileImgUrl
        var thumbnail = videoThumnail
        if (profileImgUrl != null) {
            if (profileImgUrl.trim().contains("background:")) {
                profileImg = profileImgUrl.let { extractUrlFromStyle(it) }
            }
        }
        if (videoThumnail != null) {
            if (videoThumnail.trim().contains("background:")) {
                thumbnail = videoThumnail.let { extractUrlFromStyle(it) }
            }
        }
        // A null data-video-id becomes the text "null" here, not a null value.
        activity.viewModel.videoId = dataObject1.toString()

        Log.d(TAG, "allVideoViews:profileImg $profileImg")

        Log.d(TAG, "allVideoViews:videoThumnail $thumbnail")

        // Kotlin's nullable equals is case-sensitive here. Only the exact text "false" marks a
        // non-reel, so null or "False" count as reels. processDataStore always passes 'false'.
        val reel: Boolean = !isReelFlag.equals("false", false)

        val viewViewModel = activity.viewModel;
        // storycons is the data-extra or data-store attribute. Without it no link is found, and the
        // callback reports that.
        viewViewModel.collectDownloadLinks(reel, storycons ?: "", ResolutionPickerCallback(this,action,captions))

    }

    fun extractUrlFromStyle(styleAttribute: String): String? {
        val regex = "url\\(['\"]?([^'\"]+?)['\"]?\\)".toRegex()
        var matchResult = regex.find(styleAttribute)
        var url = matchResult?.groups?.get(1)?.value

        if (url != null) {
            url = url.replace("\\3a", ":")
            url = url.replace("\\26", "&")
            url = url.replace("\\3d", "=")
            url = url.replace("\\s".toRegex(), "")// Remove all whitespace
            url = url.replace("\\3f", "?")
        }

        return url
    }

    /**
     * Both divisions are whole-number, and each test is strictly greater than 1. So 1572864 bytes
     * gives kb 1536 and mb 1, and the result is "1536 KB". 1500 bytes gives kb 1, and the result
     * is "1500 bytes".
     */
    fun formatSize(sizeInBytes: Long): String {
        val kb = sizeInBytes / 1024
        val mb = kb / 1024

        return when {
            mb > 1 -> "$mb MB"
            kb > 1 -> "$kb KB"
            else -> "$sizeInBytes bytes"
        }
    }

    /**
     * Sends a HEAD request with a new OkHttpClient on each call, making up to retryCount attempts.
     * execute blocks the calling thread. A retryCount of zero or less returns null without any
     * request.
     */
    suspend fun getDownloadSize(url: String, retryCount: Int = 3): Long? {
        val client = OkHttpClient()
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.head()
        val request = requestBuilder.build()

        // Retry logic
        for (i in 0 until retryCount) {
            try {
                // return@use ends this attempt; the response is closed before the
                // next attempt starts.
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@use // Retry if the request failed

                    // A successful reply with no Content-Length header returns null at once,
                    // without retrying. A value that is not a number throws, is caught below and
                    // counts as a failed attempt.
                    val contentLength = response.header("Content-Length")
                    return contentLength?.toLong() // Return if successful
                }
            } catch (e: Exception) {
                e.printStackTrace() // Log the exception
            }
        }

        // If all retries fail, return null
        return null
    }

}
