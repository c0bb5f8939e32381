/*
 * Implements an activity-result contract with two modes chosen by kind. Kind 0 requests one
 * permission given as a String, and any other value launches an IntentSenderRequest. createIntent
 * builds the launch intent, and getSynchronousResult can answer a kind 0 request at once when the
 * permission check returns 0. parseResult turns the returned code and intent into a Boolean for
 * kind 0 or an ActivityResult otherwise. Each mode casts its input, so a wrong input type throws
 * ClassCastException.
 */
package app.activityresult

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import d.ActivityContext
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import f.IntentSenderRequestBuilder
import f0.ColorHolder

/**
 * kind is fixed at construction and tested in all three overrides, so every method of one instance
 * works in the same mode.
 */
class PermissionOrIntentSenderContract(val kind: Int) : AdLoadListenerAdapter<Any?, Any>() {

    override fun createIntent(context: ActivityContext, input: Any?): Intent {
        val any1 = input
        when (this.kind) {
            0 -> {
                any1 as String
                // The single permission is wrapped in a one-element array because the permissions
                // extra carries a String array.
                val strArray: Array<String> = arrayOf(any1)
                return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArray)
            }
            else -> {
                any1 as IntentSenderRequest
                var intentSenderRequest: IntentSenderRequest = any1
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                val fillInIntent = intentSenderRequest.fillInIntent
                if (fillInIntent != null) {
                    // The activity options bundle is copied to the outer intent and then removed
                    // from the fill-in intent. This leaves it only in the outer intent's extras.
                    val bundleExtra: Bundle? = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (bundleExtra != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra)
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                        // When the fill-in intent also carries the fragment flag set to true, the
                        // request is rebuilt from the same IntentSender. The new request has no
                        // fill-in intent and keeps the original flagsValues and flagsMask.
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            val builder = IntentSenderRequestBuilder(intentSenderRequest.intentSender)
                            builder.fillInIntent = null
                            builder.flagsValues = intentSenderRequest.flagsValues
                            builder.flagsMask = intentSenderRequest.flagsMask
                            intentSenderRequest = builder.build()
                        }
                    }
                }
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", intentSenderRequest)
                // The intent is logged only when FragmentManager logging is enabled at level 2,
                // the value of Log.VERBOSE.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: $intent")
                }
                return intent
            }
        }
    }

    override fun getSynchronousResult(context: ActivityContext, input: Any?): SynchronousResult<Any>? {
        when (this.kind) {
            0 -> {
                input as String
                val permissionCheck = ColorHolder.checkPermission(context, input)
                // A check result of 0 yields SynchronousResult(true, 0). Any other value returns
                // null, giving no synchronous answer.
                return if (permissionCheck == 0) SynchronousResult<Any>(true, 0) else null
            }
            else -> {
                // The intent-sender mode never answers synchronously.
                return null
            }
        }
    }

    override fun parseResult(i: Int, intent: Intent?): Any {
        when (this.kind) {
            0 -> {
                var z = false
                // Only result code -1 with a non-null intent can give true. Example: code -1 with
                // grant results [-1, 0] returns true at the second entry, while [-1] alone or a
                // missing array returns false.
                if (intent != null && i == -1) {
                    val ints: IntArray? = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                    if (ints != null) {
                        // The loop variable shadows the result-code parameter i, so inside the
                        // loop i is a grant result.
                        for (i in ints) {
                            if (i == 0) {
                                z = true
                                break
                            }
                        }
                    }
                }
                return java.lang.Boolean.valueOf(z)
            }
            else -> return ActivityResult(i, intent)
        }
    }
}
