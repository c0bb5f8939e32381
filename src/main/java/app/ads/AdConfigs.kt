package app.ads

/**
 * The placements of each ad kind, for which AdManager.init registers a holder once the SDK is up.
 */
class AdConfigs private constructor() {

    fun getOpenConfigs(): List<AdPlacement> = AdPlacement.values().filter { it.adConfig.adType == 4 }

    fun getBannerConfigs(): List<AdPlacement> = AdPlacement.values().filter { it.adConfig.adType == 1 }

    fun getNativeConfigs(): List<AdPlacement> = AdPlacement.values().filter { it.adConfig.adType == 2 }

    companion object {
        private val instance = AdConfigs()

        @JvmStatic
        fun getInstance(): AdConfigs = instance
    }
}
