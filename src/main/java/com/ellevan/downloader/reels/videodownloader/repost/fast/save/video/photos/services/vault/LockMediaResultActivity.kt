/*
 * Reads a result passed in the launching intent, both on creation and when a running instance
 * receives a new intent, and finishes at once when the extras lack KEY_RESULT_ACTION.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.vault

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.util.BrowserHost
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class LockMediaResultActivity : BrowserHost() {
    /**
     * Set on each accepted intent; a rejected intent returns before this is touched, so the
     * previous value stays.
     */
    var isCopySuccess = false


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A later intent re-runs the same check and overwrites isCopySuccess.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val layoutParams = window.attributes
        // A dimAmount of 0 means no dimming behind the window.
        layoutParams.dimAmount = 0.0f
    }

    override fun onStop() {
        super.onStop()
    }

    private fun handleIntent(intent: Intent?) {
        // A missing intent, missing extras or missing key all finish the activity; a key present
        // with a null value passes.
        if (intent == null || intent.extras == null || !intent.extras!!.containsKey("KEY_RESULT_ACTION")) {
            finish()
            return
        }
        val bundle = intent.extras
        val stringExtra = bundle!!.getString("KEY_RESULT_ACTION")
        val stringExtra2 = bundle.getString("KEY_RESULT_MESSAGE")
        // getBoolean returns false when KEY_RESULT_STATUS_SUCCESS is absent.
        val booleanExtra = bundle.getBoolean("KEY_RESULT_STATUS_SUCCESS")
        // A null action is unequal to the literal, so it leaves isCopySuccess false.
        isCopySuccess = TextUtils.equals(stringExtra, "ACTION_COPY_FILES_SUCCESS")
        val string = getString(R.string.lbl_protect_your_data)
        TextUtils.isEmpty(stringExtra2)
        if (isCopySuccess) getString(R.string.msg_copied_successfully)
        getString(if (isCopySuccess) R.string.msg_confirm_delete_original_media else R.string.msg_protect_your_data_description)
        if (isCopySuccess) getString(R.string.msg_copy_files_to_private_folder)
        if (!booleanExtra) {
            getString(R.string.msg_delete_original_files)
        }
    }
}
