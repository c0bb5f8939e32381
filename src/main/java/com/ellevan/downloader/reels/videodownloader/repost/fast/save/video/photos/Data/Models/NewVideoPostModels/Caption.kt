/*
 * Holds one caption record as mutable, nullable fields that all have defaults, so Kotlin also
 * generates a no-argument constructor and a caption can be built empty and filled in afterwards.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

@Keep
data class Caption(
    var pk: Long? = 0,
    var user_id: Long? = 0,
    var text: String? = "",
    var type: Int? = 0,
    var created_at: Int? = 0,
    var created_at_utc: Int? = 0,
    var content_type: String? = "",
    var status: String? = "",
    var bit_flags: Int? = 0,
    var did_report_as_spam: Boolean? = false,
    var share_enabled: Boolean? = false,
    var user: User? = User(),
    var is_covered: Boolean? = false,
    var media_id: Long? = 0,
    var private_reply_status: Int? = 0
) {
    /**
     * Lists every field in declaration order, and the nested user appears through its own
     * toString.
     */
    override fun toString(): String {
        return "Caption(pk=$pk, user_id=$user_id, text=$text, type=$type, created_at=$created_at, created_at_utc=$created_at_utc, content_type=$content_type, status=$status, bit_flags=$bit_flags, did_report_as_spam=$did_report_as_spam, share_enabled=$share_enabled, user=$user, is_covered=$is_covered, media_id=$media_id, private_reply_status=$private_reply_status)"
    }
}
