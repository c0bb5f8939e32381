package app.ads

import com.hm.admanagerx.AdConfig

/**
 * The app's ad placements, each with its local (default) ad config. The remote config of a
 * placement is read with adConfig.fetchAdConfigFromRemote(name).
 * Ad types: 1 banner, 2 native, 3 interstitial, 4 app open, 0 an experiment switch.
 */
enum class AdPlacement(adType: Int) {
    SPLASH_BANNER_REFRESH_AD(1),
    SPLASH_FirstInterstitial(3),
    SPLASH_ReturningInterstitial(3),
    SPLASH_FirstOpenApp(4),
    SPLASH_ReturningOpenApp(4),
    SplashLanguageInterstitial(3),
    LANGUAGE_SPLASH_NATIVE_AD(2),
    LANGUAGE_SETTING_NATIVE_AD(2),
    AppLevelOpenApp(4),
    DOWNLOAD_OPTION_INTER(3),
    DOWNLOAD_OPTION_NATIVE(2),
    DOWNLOAD_OPTION_BANNER_AD(1),
    DOWNLOAD_NATIVE(2),
    NATIVE_REFRESH_AD(2),
    NATIVE_NO_REFRESH_AD(2),
    BANNER_REFRESH_AD(1),
    BANNER_NO_REFRESH_AD(1),
    EXIT_NATIVE_AD(2),
    VIDEO_PLAYER_BP_AD(3),
    PLAYER_EXIT_AD(3),
    STATUS_SAVER_BP_AD(3),
    STATUS_SAVER_NATIVE(2),
    STATUS_SAVER_LIST_NATIVE(2),
    IAP_EXPERIMENT(0),
    SPLASH_AD_EXPERIMENT(0),
    HandleNativeBannerExperiment(0),
    HandleDownloadOptionNativeBannerExperiment(0);

    val adConfig: AdConfig = AdConfig(adName = name, isAdShow = true, adId = AD_UNIT_ID, adType = adType)
}

// Placeholder ad unit: the app ships no AdMob ids
const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
