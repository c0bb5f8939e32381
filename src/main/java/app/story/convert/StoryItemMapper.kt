/*
 * Builds a SuperStoryItem entity from a story Item and the link it came from, passing user and
 * item pks as strings and media_type == 2 as a boolean.
 */
package app.story.convert

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.StoryGroupModels.Item
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem

object StoryItemMapper {
    @JvmStatic
    fun toSuperStoryItem(originalLink: String, item: Item): SuperStoryItem {

        // first() throws on an empty candidates list and on an empty non-null video_versions list;
        // the first candidate URL fills two fields, and the last two arguments are fixed to false
        // and null.
        return SuperStoryItem(
            originalLink,
            item.user.pk.toString(),
            item.pk.toString(),
            item.image_versions2.candidates.first().url,
            item.user.username,
            item.media_type == 2L,
            item.video_versions?.first()?.url,
            item.organic_tracking_token,
            item.original_height,
            item.original_width,
            item.photo_of_you,
            item.has_audio,
            item.id,
            item.image_versions2.candidates.first().url,
            item.client_cache_key,
            item.code,
            item.taken_at,
            false,
            null
        )
    }

}
