package app.utils

import android.content.Context
import android.view.View
import app.download4.AppUtils

/** AppUtils.disableViewTemporarily as a View extension (the Instagram quality sheet's buttons). */
fun View.disableViewTemporarily() = AppUtils.disableViewTemporarily(this)

/** AppUtils.shareApp as a Context extension. */
fun Context.shareApp(shareText: String?) = AppUtils.shareApp(this, shareText)
