package app.ads

import app.view.traversal.AppPreferences

class OpenAdStartTask(private val openAd: AppOpenAdManager){

    /**
     * The first call only sets the flag. Nothing here resets it, so every later start tries to
     * show the ad.
     */
    fun start() {
        logError("ON_START", "-->")

        // Show the open ad only once the first app session has ended
        val appPreferences = AppPreferences(openAd.application)
        if(appPreferences.getFlag("showOpenAd")){
            openAd.showOpenAd(openAd.owner, openAd.dialog, openAd.onLoaded, openAd.onFailed, openAd.onDismissed, openAd.onShown, openAd.onClicked)
        }else{
            logError("else", "-->")
        }

        //mark first app session as ended
        appPreferences.setFlag("showOpenAd", true)
    }

}
