/*
 * Receives the page result from the WebView as JavaScript console messages and routes it. Error
 * text and messages that are not at LOG level fall back to handleUserDownload. A require_login
 * flag goes to the home fragment. A full HTML page finishes the callback. Any other text is parsed
 * into a LocalPostModel and handed to the home fragment on the main thread. The login and parse
 * paths cast the activity to MainActivity.
 */
package app.download

import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import androidx.lifecycle.lifecycleScope
import app.callbacks2.TaskCallback
import app.posts.PostListMapper
import threading.UiThreadRunner
import com.google.gson.Gson
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels.NewPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels.DataPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels.PostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import im.delight.android.webview.AdvancedWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PostWebChromeClient(
    private val downloadHelper: DownloadViewModel,
    private val username: String,
    private val password: String,
    private val activity: Activity,
    private val callback: TaskCallback?,
    private val user: InstagramUser,
    private val webView: AdvancedWebView
) : WebChromeClient() {

    /**
     * Only LOG-level messages carry a result; for them the text is HTML-decoded first. Other
     * levels, such as warnings and errors, send the request back through handleUserDownload and
     * destroy the WebView. The method always returns true, so the message counts as handled.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.d("TAGTimeCheck", "onConsoleMessage: ")
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            val result = fromHtml(consoleMessage.message()).toString()

            if (result.contains("errorSummary")) {
                downloadHelper.handleUserDownload(username, password, activity, callback, user)
                webView.c()
            } else {
                // The main activity is dismissed before any routing, so every non-error LOG result
                // first closes it, whether the outcome is a login prompt, a finish or a parsed
                // post.
                downloadHelper.dismissMainActivity(activity)
                Log.d(downloadHelper.logTag, "onPostDownloadResponse: $result")

                if (requireLoginDetected(result)) {
                    handleRequiredLogin(activity)
                    return true
                }

                if (htmlDetected(result)) {
                    Log.d("TAGTimeCheck", "onRequiredLogin: ")
                    callback?.onFinish()
                } else if (result.contains("errorSummary")) {
                    callback?.onError("")
                } else {
                    checkPostModelResponse(result, activity)
                }
            }
        } else {
            downloadHelper.handleUserDownload(username, password, activity, callback, user)
            webView.destroy()
        }
        return true
    }

    /**
     * The console text may carry HTML entities such as &quot;, and decoding them here gives plain
     * JSON before any parsing. API 24 and above need the mode flag, and older versions use the
     * one-argument form.
     */
    private fun fromHtml(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * True only when the result is a JSON object whose require_login is boolean true. Text that is
     * not JSON, has no key, or holds a value that is not boolean gives false and prints the stack
     * trace.
     */
    private fun requireLoginDetected(result: String): Boolean {
        return try {
            val jsonObject = JSONObject(result)
            jsonObject.getBoolean("require_login")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * If the activity is not a MainActivity, the cast throws and the error is only printed, so no
     * login prompt appears.
     */
    private fun handleRequiredLogin(activity: Activity) {
        try {
            val homeFragment = (activity as MainActivity).getHomeFragment()
            UiThreadRunner.runOnUiThread(homeFragment) { it.onLoginRequired() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both "<html" and "</html" must appear; text holding only an opening tag is treated as post
     * data.
     */
    private fun htmlDetected(result: String): Boolean {
        return result.contains("<html") && result.contains("</html")
    }

    // Parses the response into one of the known post formats and hands the result to the home screen.
    private fun checkPostModelResponse(result: String, activity: Activity) {
        var captionText = ""
        // The format is picked by substring and in this order: "graphql" means PostModel, else
        // "__typename" means DataPostModel, else NewPostModel. A body that contains both "graphql"
        // and "__typename" is parsed as PostModel.
        val localPostModel: LocalPostModel? = if (result.contains("graphql")) {
            Log.d("TAG", "onPostDownloadResponseCheckkk: PostModel")
            val postModel: PostModel? = Gson().fromJson(result, PostModel::class.java)
            if (postModel != null) {
                try {
                    val edges = postModel.graphql.shortcode_media.edge_media_to_caption.edges
                    // The caption is the text of the first caption edge; with no edges it stays
                    // the empty captionText.
                    val postCaption = if (edges.isNotEmpty()) edges.first().node.text else captionText
                    LocalPostModel().apply {
                        platform = 0
                        postId = postModel.graphql.shortcode_media.id
                        captionString = postCaption
                        shortCode = postModel.graphql.shortcode_media.shortcode
                        postsList = PostListMapper.fromShortcodeMedia(postModel.graphql.shortcode_media)
                                as ArrayList<PostContentModel>
                        downloaded = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        } else if (result.contains("__typename")) {
            Log.d("TAG", "onPostDownloadResponseCheckkk: DataPostModel")
            val dataPostModel: DataPostModel? = Gson().fromJson(result, DataPostModel::class.java)
            if (dataPostModel != null) {
                try {
                    val edges = dataPostModel.data.shortcode_media.edge_media_to_caption.edges
                    val postCaption = if (edges.isNotEmpty()) edges.first().node.text else captionText
                    LocalPostModel().apply {
                        platform = 0
                        postId = dataPostModel.data.shortcode_media.id
                        captionString = postCaption
                        shortCode = dataPostModel.data.shortcode_media.shortcode
                        postsList = PostListMapper.fromShortcodeMedia(dataPostModel.data.shortcode_media)
                                as ArrayList<PostContentModel>
                        downloaded = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        } else {
            Log.d("TAG", "onPostDownloadResponseCheckkk: NewPostModel")
            // Only the NewPostModel branch wraps the Gson call itself, so malformed JSON on this
            // path gives null.
            val newPostModel: NewPostModel? = try {
                Gson().fromJson(result, NewPostModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (newPostModel != null) {
                try {
                    // A null items list gives a null model. An empty list skips the caption, and
                    // items?.first() then throws NoSuchElementException, which the catch turns
                    // into null.
                    if (newPostModel.items != null) {
                        if (newPostModel.items!!.size > 0) {
                            newPostModel.items!!.first().caption?.text?.let { captionText = it }
                        }
                        LocalPostModel().apply {
                            platform = 0
                            postId = newPostModel.items?.first()?.id
                            captionString = captionText
                            shortCode = newPostModel.items?.first()?.code
                            postsList = PostListMapper.fromNewPostModel(newPostModel)
                                    as ArrayList<PostContentModel>
                            downloaded = false
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        }

        // A null localPostModel is still delivered, so the home fragment must treat null as a
        // parse failure. Launching in the fragment's lifecycleScope on Main cancels delivery if
        // that lifecycle is already destroyed.
        val homeFragment = (activity as MainActivity).getHomeFragment()
        homeFragment.lifecycleScope.launch(Dispatchers.Main) {
            homeFragment.onPostModelLoaded(localPostModel)
        }
    }
}
