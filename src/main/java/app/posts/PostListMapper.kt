/*
 * Flattens two shapes of post response into lists of PostContentModel, one entry per media item.
 * fromNewPostModel walks the items and expands carousels into their children. It keeps only
 * media_type 1, built with isVideo false, and 2, built with isVideo true. fromShortcodeMedia
 * yields one entry for a post without edge_sidecar_to_children, otherwise one per child edge. In
 * both, parentId holds the post's id, so carousel children share it, while a single item uses its
 * own id twice. Each call returns a new list.
 */
package app.posts

import android.util.Log

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels.NewPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels.ShortcodeMedia

object PostListMapper {
    fun fromNewPostModel(newPostModel: NewPostModel): ArrayList<PostContentModel> {
        val arrFilteredData = ArrayList<PostContentModel>()
        // A null items list throws here; an empty one returns an empty result.
        if (newPostModel.items!!.isNotEmpty()) {
            for (item in newPostModel.items!!) {
                // A positive carousel_media_count takes the carousel path, reading carousel_media;
                // a count of zero or less maps the item itself.
                if(item.carousel_media_count>0) {
                    for (value in item.carousel_media!!) {
                        // An image takes the first image_versions2 candidate for videoUrl, url and
                        // previewUrl alike; an empty candidates list makes first() throw. Children
                        // whose media_type is neither 1 nor 2 are skipped without a log line.
                        if (value.media_type == 1) {
                            Log.w(
                                "getPostsList",
                                "Multiple items Image post:" + value.id + "  item: " + item.id
                            )
                            arrFilteredData.add(
                                PostContentModel(
                                    id = "${value.id}",
                                    parentId = "${item.id}",
                                    isVideo = false,
                                    false,
                                    false,
                                    videoUrl = "${value.image_versions2!!.candidates!!.first().url}",
                                    url = "${value.image_versions2!!.candidates!!.first().url}",
                                    "",
                                    previewUrl = "${value.image_versions2!!.candidates!!.first().url}"
                                )
                            )
                        } else if (value.media_type == 2) {
                            Log.w(
                                "getPostsList",
                                "Multiple items Video post:" + value.id + "  item: " + item.id
                            )
                            // A video takes the first video_versions url for videoUrl and url, but
                            // its preview still comes from the first image candidate.
                            arrFilteredData.add(
                                PostContentModel(
                                    id = "${value.id}",
                                    parentId = "${item.id}",
                                    isVideo = true,
                                    false,
                                    false,
                                    videoUrl = value.video_versions!!.first().url,
                                    url = "${value.video_versions!!.first().url}",
                                    "",
                                    previewUrl = "${value.image_versions2!!.candidates!!.first().url}"
                                )
                            )
                        }
                    }
                }else  {
                    // A single item is mapped like a carousel child, except that id and parentId
                    // both hold item.id; other media_type values add nothing.
                    if(item.media_type==1){
                        Log.w("getPostsList","Single item Image item: "+item.id)
                    arrFilteredData.add(
                        PostContentModel(
                            id = "${item.id}",
                            parentId = "${item.id}",
                            isVideo = false,
                            false,
                            false,
                            videoUrl = "${item.image_versions2!!.candidates!!.first().url}",
                            url = "${item.image_versions2!!.candidates!!.first().url}",
                            "",
                            previewUrl = "${item.image_versions2!!.candidates!!.first().url}"
                        )
                    )
                    }else if (item.media_type==2){
                        Log.w("getPostsList","Single item Video item: "+item.id)
                        arrFilteredData.add(
                            PostContentModel(
                                id = "${item.id}",
                                parentId = "${item.id}",
                                isVideo = true,
                                false,
                                false,
                                videoUrl =  item.video_versions!!.first().url,
                                url = "${item.video_versions!!.first().url}",
                                "",
                                previewUrl = "${item.image_versions2!!.candidates!!.first().url}"
                            )
                        )
                    }
                }
            }

        }
        // For example, one carousel with an image child and a video child plus one single video
        // yields three entries, the first two sharing the carousel's id as parentId.
        return arrFilteredData

    }

    fun fromShortcodeMedia(shortcodeMedia: ShortcodeMedia): ArrayList<PostContentModel> {
        val arrFilteredData = ArrayList<PostContentModel>()
        // A null edge_sidecar_to_children marks a post with one media item, mapped to exactly one
        // entry.
        if (shortcodeMedia.edge_sidecar_to_children == null) {
            // url takes the last display_resources entry, which throws on an empty list. A null
            // video_url becomes an empty videoUrl.
            arrFilteredData.add(
                PostContentModel(
                    id =shortcodeMedia.id,
                    parentId = shortcodeMedia.id,
                    isVideo = shortcodeMedia.is_video,
                    false,
                    false,
                    videoUrl = shortcodeMedia.video_url ?: "",
                    url = shortcodeMedia.display_resources.last().src,
                    "",
                    previewUrl = shortcodeMedia.display_url
                )
            )
        } else {
            // Each child edge adds one entry, in edge order, with the child's own id and is_video.
            // The child's video_url is passed as it is, without the empty-string fallback used
            // above.
            for (item in shortcodeMedia.edge_sidecar_to_children.edges) {
                arrFilteredData.add(
                    PostContentModel(
                        id =item.node.id,
                        parentId = shortcodeMedia.id,
                        isVideo = item.node.is_video,
                        false,
                        false,
                        videoUrl = item.node.video_url,
                        url = item.node.display_resources.last().src,
                        "",
                        previewUrl = item.node.display_url
                    )
                )
            }
        }
        // For example, a post with three child edges returns three entries, all with parentId set
        // to shortcodeMedia.id.
        return arrFilteredData
    }

}
