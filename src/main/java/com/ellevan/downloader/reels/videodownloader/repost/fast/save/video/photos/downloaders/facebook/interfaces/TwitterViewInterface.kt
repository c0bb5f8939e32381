/*
 * Bridges a Twitter browser WebView to the download pipeline: page scripts call copiedLink when a
 * link is copied and parseHtml with page HTML. copiedLink ignores repeats, resets the activity's
 * isActive flag, cancels its previous job and starts processCopiedLink. parseHtml runs only while
 * isActive is false, then sets it, resets localPost, and for each a.download_link anchor launches
 * DownloadLinkCoroutine or TwitterPostCoroutine on the IO dispatcher, all sharing one result list.
 * The extract helpers pull links and resolutions from Jsoup documents with regexes.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces

import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity

import app.social.download.TwitterPostCoroutine
import app.social.download.DownloadLinkCoroutine

import app.download.DownloadViewModel

import app.download4.AppUtils

import java.util.regex.Matcher
import java.util.regex.Pattern

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

@Keep
class TwitterViewInterface(
    val twitterBrowserActivity: TwitterBrowserActivity,
    val viewModel: DownloadViewModel
) {
    /**
     * Last link accepted by copiedLink; sending the same link again is ignored until a different
     * one arrives.
     */
    var currentCopiedUrl: String = ""

    @JavascriptInterface
    fun copiedLink(copyLink: String) {
        if (currentCopiedUrl == copyLink) return
        println("copiedLinkWillBe:  $copyLink")
        currentCopiedUrl = copyLink
        Log.v("TAG", "copiedLink:Checkkk $copyLink")
        // Clearing isActive lets the next parseHtml call run, and cancelling the old job leaves
        // only the newest copied link in progress.
        twitterBrowserActivity.isActive = false
        twitterBrowserActivity.job?.cancel()
        // JavascriptInterface calls arrive on a WebView background thread, so processing is moved
        // to the main thread.
        twitterBrowserActivity.job = twitterBrowserActivity.lifecycleScope.launch(Dispatchers.Main) {
            twitterBrowserActivity.processCopiedLink(copyLink)
        }
        AppUtils.clearClipboard(twitterBrowserActivity)
        Toast.makeText(viewModel.repository.context, "LinkCopied", Toast.LENGTH_SHORT).show()
    }

    /**
     * Takes the first dl-button download_link anchor whose text has none of the excluded labels
     * and returns the argument of downloadX in its onclick, e.g. "downloadX('abc')" gives "abc";
     * returns "" if no anchor or no match.
     */
    fun extractDownloadLink(document: Document): String {
        val anchors = document.select("a.dl-button.download_link")

        val desiredAnchor = anchors.firstOrNull {
            !it.text().contains("Convert to MP3") &&
                    !it.text().contains("Download with App") &&
                    !it.text().contains("Download HD")
        }

        val onclick = desiredAnchor?.attr("onclick") ?: ""
        val pattern = Pattern.compile("downloadX\\('(.*?)'\\)")
        val matcher = pattern.matcher(onclick)

        return if (matcher.find()) {
            matcher.group(1) ?: ""
        } else {
            ""
        }
    }

    /**
     * Non-greedy capture of the first hdInfoLink assignment in the raw HTML, e.g. hdInfoLink =
     * "x"; gives x; "" if absent.
     */
    fun extractHdInfoLink(html: String): String {
        val pattern = Pattern.compile("hdInfoLink = \"(.*?)\";")
        val matcher = pattern.matcher(html)

        return if (matcher.find()) {
            matcher.group(1) ?: ""
        } else {
            ""
        }
    }

    /**
     * Same anchor filter as extractDownloadLink plus the 636x360 label; returns the WxH after
     * "Download ", e.g. "Download 1280x720" gives "1280x720".
     */
    fun extractResolution(document: Document): String {
        val anchors = document.select("a.dl-button.download_link")
        val desiredAnchor = anchors.firstOrNull {
            !it.text().contains("Convert to MP3") &&
                    !it.text().contains("Download with app") &&
                    !it.text().contains("Download HD") &&
            !it.text().contains("Download 636x360")
        }

        val pattern = Pattern.compile("Download (\\d+x\\d+)")

        return desiredAnchor?.text()?.let {
            val matcher: Matcher = pattern.matcher(it)
            if (matcher.find()) {
                matcher.group(1) ?: ""
            } else {
                ""
            }
        } ?: ""
    }

    @JavascriptInterface
    fun parseHtml(html: String) {
        // Drops further HTML callbacks until copiedLink clears the flag.
        if (twitterBrowserActivity.isActive) return
        Log.v("TAG", "parseHtmlDatToParseTToCheckk: $html")
        // A fresh model tagged with platform 7 replaces any previous post before the flag is set.
        twitterBrowserActivity.localPost = LocalPostModel()
        twitterBrowserActivity.localPost?.platform = 7
        twitterBrowserActivity.localPost?.postsList?.clear()
        twitterBrowserActivity.isActive = true

     // One list shared by every coroutine launched below for this page.
     val s=   ArrayList<PostContentModel>()
        val doc = Jsoup.parse(html)
        val resolutionElements = doc.select("a.download_link")
        resolutionElements.forEach { it: Element ->
            val downloadLink = it.attr("href")
            val resolution = it.text().substringAfter("Download ").substringBefore(" ")
            // Text after the first space; text() holds no tags, so "<i" is rarely found and e.g.
            // "Download 1280x720" gives "1280x720".
            var res=  it.text().substringAfter(" ").substringBefore("<i")

            // An empty or '#' href carries no direct link, so values are taken from the page
            // scripts instead.
            if (downloadLink.contains("#") || downloadLink.isEmpty()) {
                // Both helpers read the whole page, not this anchor, so every such anchor yields
                // the same values.
                val (hdInfoLink, extractedDownloadLink) = processHtml(html,
                    this::extractHdInfoLink,
                    this::extractDownloadLink
                )
                var downloadResolution = processHtml(html, this::extractResolution)

                println("hdInfoLink: $hdInfoLink")
                println("Download Link: $extractedDownloadLink")
                println("Downloadresolution raw: $downloadResolution")

                // Clean up resolution string
                if (downloadResolution.contains("x")) {
                    // Keeps only the width, e.g. "1280x720" becomes "1280".
                    downloadResolution = downloadResolution.split("x").first()
                }

                // Start coroutine
                twitterBrowserActivity.lifecycleScope.launch(Dispatchers.IO) {
                    // Runs on IO with the interface itself passed in.
                    DownloadLinkCoroutine(hdInfoLink,  downloadResolution, extractedDownloadLink,s,this@TwitterViewInterface).invoke(this)
                }

            }else{
                println("Downloadresolution 1 : $res")

                twitterBrowserActivity.lifecycleScope.launch(Dispatchers.IO) {
                    TwitterPostCoroutine(downloadLink,this@TwitterViewInterface,res,s).invoke(this)

                }
            }
        }
    }

    /**
     * Parses the HTML once and applies a single Document-based extractor.
     */
    fun processHtml(html: String, resolutionExtractor: (Document) -> String): String {
        val document = Jsoup.parse(html)
        return resolutionExtractor(document)
    }

    /**
     * The HD link extractor reads the raw string while the download link extractor gets the parsed
     * Document.
     */
    fun processHtml(
        html: String,
        hdInfoLinkExtractor: (String) -> String,
    downloadLinkExtractor: (Document) -> String
    ): Pair<String, String> {
        val document = Jsoup.parse(html)
        val hdInfoLink = hdInfoLinkExtractor(html)
        val downloadLink = downloadLinkExtractor(document)

        return Pair(hdInfoLink, downloadLink)
    }

    /**
     * Finds the first "digits x digits" pair, e.g. "HD 1920x1080" gives (1920, 1080).
     */
    fun extractResolution(input: String): Pair<Int, Int>? {
        val regex = Regex("(\\d+)x(\\d+)")
        val match = regex.find(input)

        match?.let {
            val (width, height) = it.destructured
            return Pair(width.toInt(), height.toInt())
        }

        if (input.startsWith("HD ", ignoreCase = true)) {
            val sizeString = input.substringAfter("HD ", "")
            val parts = sizeString.split("x")
            if (parts.size == 2) {
                val width = parts[0].toInt()
                val height = parts[1].toInt()
                return Pair(width, height)
            }
        }

        // Null when neither form is present.
        return null
    }

}
