/*
 * Holds a user's profile data as mutable, nullable properties with defaults, so a User can be
 * built with no arguments.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

@Keep
data class User(

		var pk: Long? = 0,

		var username: String? = "",

		var full_name: String? = "",

		var is_private: Boolean? = false,

		var profile_pic_url: String? = "",

		var profile_pic_id: String? = "",


		var is_verified: Boolean? = false,

		var follow_friction_type: Int? = 0,

		var has_anonymous_profile_picture: Boolean? = false,

		var is_unpublished: Boolean? = false,

		var is_favorite: Boolean? = false,

		var latest_reel_media: Int? = 0,

		var has_highlight_reels: Boolean? = false,

		var live_broadcast_id: Any? = Any(),

		var live_broadcast_visibility: Any? = Any()
)
