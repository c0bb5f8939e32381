/*
 * Routes one callback result into MainActivity by the action code fixed at construction. Code 0
 * handles a network-check result, 1 starts an update check, 2 records purchase state from a list
 * and refreshes ads, and codes above 3 store consent when ads may be requested. The argument's
 * expected type depends on the code, and a mismatched argument fails the cast.
 */
package app.flow2

import android.app.Activity
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.download2.AppPrefs
import app.support.NetworkListener
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

class MainActivityCallback(private val activity : MainActivity, val action : Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {


        when(action){

            0 ->{
                val it = p1 as Boolean
                if(!it){


                    // With no network, a listener built with code 2 is stored on the activity's
                    // field and registered so connectivity changes are reported to it.
                    activity.networkCallback = NetworkListener(activity, 2)

                    // API 24 and up can follow the default network directly; older versions
                    // register for any network with internet capability instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        activity.connectivityManager?.registerDefaultNetworkCallback(activity.networkCallback!!)


                    } else {
                        val request = NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build()
                        activity.connectivityManager?.registerNetworkCallback(
                            request,
                            activity.networkCallback!!
                        )
                    }
                }else{
                    println("requestNewDownloadInterstitial network 2")

                    // When connected, no listener is needed, so the field is cleared.
                    activity.networkCallback = null
                }
            }

            1 ->{
                val it = p1 as Activity
                try {
                    // Any failure while creating the update manager or checking for updates is
                    // swallowed, so the caller carries on.
                    val appUpdateManager = AppUpdateManagerFactory.create(activity)
                    activity.checkFlexibleUpdate(appUpdateManager, activity)
                } catch (e: Exception) {

                }


            }

            2 ->{
                val it = p1 as List<*>?
                if (it != null) {
                    // A non-empty purchase list marks the one-time purchase as owned, and an empty
                    // one clears it; a null list changes nothing and skips the ads callback.
                    if (it.isNotEmpty()) {
                        activity.getTinyDB().putBoolean2("OneTimePurchased", true)

                    } else {
                        activity.getTinyDB().putBoolean2("OneTimePurchased", false)

                    }
                    activity.showAdsCallback()
                }


            }

            3 ->{

                val it = p1 as Boolean


            }

            else ->{
                val it = p1 as Activity
                if (activity.consentInformation!!.canRequestAds()) {
                    AppPrefs(activity).putBoolean2("consentuser", true)

                }


            }

        }


    }
}
