/*
 * Holds clip metadata as nullable properties that all default to non-null values, so a no-argument
 * construction yields empty strings, false, freshly built nested models, and bare Any objects for
 * the untyped fields rather than nulls.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the
 * snake_case property names stay as written.
 */
@Keep
data class ClipsMetadata(
    var music_info: Any? = Any(),
    var original_sound_info: OriginalSoundInfo? = OriginalSoundInfo(),
    var audio_type: String? = "",
    var music_canonical_id: String? = "",
    var featured_label: Any? = Any(),
    var mashup_info: MashupInfo? = MashupInfo(),
    var nux_info: Any? = Any(),
    var viewer_interaction_settings: Any? = Any(),
    var branded_content_tag_info: BrandedContentTagInfo? = BrandedContentTagInfo(),
    var shopping_info: Any? = Any(),
    var additional_audio_info: AdditionalAudioInfo? = AdditionalAudioInfo(),
    var is_shared_to_fb: Boolean? = false,
    var breaking_content_info: Any? = Any(),
    var challenge_info: Any? = Any(),
    var reels_on_the_rise_info: Any? = Any(),
    var breaking_creator_info: Any? = Any(),
    var asset_recommendation_info: Any? = Any(),
    var contextual_highlight_info: Any? = Any(),
    var clips_creation_entry_point: String? = "",
    var audio_ranking_info: AudioRankingInfo? = AudioRankingInfo()
)
