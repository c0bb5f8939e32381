package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Builds the app's single FirebaseRemoteConfig for Koin. The app sets no in-app defaults, so until
 * a fetch brings values every key reads as the library's static default.
 */
class FirebaseRemoteConfigData {
    fun init(): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Same one-hour minimum fetch interval as the splash fetch.
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)
        return remoteConfig
    }
}
