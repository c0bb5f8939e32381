/*
 * Turns a story request result into a download. It reads the first response body and checks it for
 * an HTML page, which is reported as onFinish. Otherwise it parses the "items" array into
 * SuperStoryItems via StoryItemMapper. A non-empty list starts downloadByPrDownloader with type
 * "story". Empty results and every parse error end in listener.onError.
 */
package app.download

import android.app.Activity
import android.util.Log
import app.callbacks2.TaskCallback
import com.google.gson.Gson
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.StoryGroupModels.Item
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem
import okhttp3.Response
import org.json.JSONObject

class InstaResponseHandler(
    private val viewModel: DownloadViewModel,
    private val context: Activity,
    private val listener: TaskCallback?,
    private val shortCode: String
) {

    fun onResponse(responses: ArrayList<Response>) {
        viewModel.dismissMainActivity(context)
        val modelsList = ArrayList<SuperStoryItem>()
        try {
            // An empty response list reports onError(null) right away; nothing is parsed.
            if (responses.isEmpty()) {
                listener?.onError(null)
                return
            }
            // Only the first response is read. A null body becomes the text "null", so JSONObject
            // throws and the catch block reports onError(null).
            val responseStr = responses.first().body?.string().toString()
            println("Response-> $responseStr")
            println("ResponseInstagram-> 1")
            // An HTML page instead of JSON means the session needs a login
            if (responseStr.contains("<html") && responseStr.contains("</html")) {
                Log.d("TAGTimeCheck", "onRequiredLogin: ")
                listener?.onFinish()
            } else {

                println("ResponseInstagram-> Parsing Data")


                // A body without an "items" array throws here and is handled by the catch below.
                val itemsArray = JSONObject(responseStr).getJSONArray("items")
                for (i in 0 until itemsArray.length()) {
                    val storyItem = itemsArray.getJSONObject(i)
                    val value =
                        Gson().fromJson(storyItem.toString(), Item::class.java)

                    modelsList.add((app.story.convert.StoryItemMapper.toSuperStoryItem(shortCode.toString(), value)))
                }
                println("ResponseInstagram-> modelsList size: ${modelsList.size}")

                if (modelsList.isNotEmpty()) {
                    // onStart2 is signalled before the download is handed to the view model.
                    listener?.onStart2()
                    viewModel.downloadByPrDownloader(
                        LocalStoryModel(modelsList),
                        "story"
                    )

                } else {
                    // "emptybox" separates a valid but empty items array from the null and ""
                    // errors used elsewhere.
                    listener?.onError("emptybox")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The screen was already dismissed at entry; this call repeats that on the error path.
            viewModel.dismissMainActivity(context)
            listener?.onError(null)
        }
    }

    /**
     * A network failure reports an empty string, unlike the null used for parse errors.
     */
    fun onFailure() {
        viewModel.dismissMainActivity(context)
        listener?.onError("")
    }

}
