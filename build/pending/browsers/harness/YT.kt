// HARNESS STAND-IN (not committed)
package app.download4

import android.app.Activity

fun Activity.showYoutubeDialog(callbackFunction: Function1<Any?, Unit>) {}
