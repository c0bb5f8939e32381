package app.ads

import com.bumptech.glide.e_2

// Why a loader sends, or does not send, an ad request; logged as "placement_type state"

data object ReadyToLoad : e_2()

data object PremiumUser : e_2()

data object RemoteDisabled : e_2()

data object RequestInFlight : e_2()

data object LoadingAdState : e_2()

data object SessionLimitReached : e_2()

data object HasLoadedAd : e_2()

data object SdkNotInitialized : e_2()

data object NoInternet : e_2()

/** Full-screen ads load only every [fullScreenAdCount]th time. */
data class LoadPending(val fullScreenAdCount: Long) : e_2()
