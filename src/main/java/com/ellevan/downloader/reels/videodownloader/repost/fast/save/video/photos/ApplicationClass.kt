package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos

import android.app.Application
import ads.appopen.AppOpenManager
import di.KoinSetup
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Starts Koin with the app's module. KoinSetup index 0 declares the module, any other index
 * configures the Koin application.
 */
class ApplicationClass : Application() {

    lateinit var appModule: Module

    /**
     * The ad currently held for the app; DownloadRepository.destroyAds clears it.
     */
    var adInstance: Any? = null

    // The app-open ad manager, created once by ActivityCallbacks' APP_OPEN_LOADER.
    var appOpenManager: AppOpenManager? = null

    override fun onCreate() {
        super.onCreate()
        appModule = module(moduleDeclaration = KoinSetup(this, 0))
        startKoin(appDeclaration = KoinSetup(this, 1))
    }
}
