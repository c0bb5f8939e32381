/*
 * Checks a raw response for a DASH manifest and passes the manifest to ManifestFetcher. A
 * ResolutionsCallback built from the manager, scope, item list and callback receives the result,
 * wrapped either with the video id or in a DispatchLambda.
 */
package app.download

import app.callbacks.DispatchLambda
import app.manifest.ManifestFetcher
import app.manifest.ManifestResultCallback
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ManifestParseJob(
    private val receiver: CoroutineScope,
    private val retry: Boolean,
    private val rawResponse: String?,
    private val downloader: DownloadManager,
    private val items: ArrayList<Any>,
    private val callback: (String, () -> Unit) -> Unit
) {
    fun run() {
        val resolutionsCallback =
            ResolutionsCallback(downloader, receiver, items, callback)
        println("rawStringFB: $rawResponse")
        // A null rawResponse makes this line throw a NullPointerException, because !! is applied
        // to the null-safe contains result.
        val hasVideoDash = rawResponse?.contains("dashManifest")!!
        // When the key dashManifest appears, the response is parsed as JSON and only that field is
        // fetched; optString does not throw for a missing key.
        if (hasVideoDash) {
            val videoJsonObject = JSONObject(rawResponse)
            var videoId = ""
            try {
                videoId = videoJsonObject.optString("videoID")
            } catch (e: Exception) {
            }

            ManifestFetcher.fetch(
                retry,
                (videoJsonObject.optString("dashManifest")),
                ManifestResultCallback(resolutionsCallback, videoId)
            )

        } else {
            // Otherwise the whole raw string is fetched, but only if it contains dash_manifest;
            // with neither key nothing is fetched and no callback runs.
            if (rawResponse!!.contains("dash_manifest")) {
                ManifestFetcher.fetch(
                    retry,
                    (rawResponse),
                    DispatchLambda(
                        resolutionsCallback,
                        3
                    )
                )
            }
        }
    }
}
