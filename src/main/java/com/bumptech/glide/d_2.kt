package com.bumptech.glide

import android.content.Context
import androidx.core.math.MathUtils
import app.download2.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Merged static helpers (scopes, preferences and others); callers name it d_2. */
open class d_2 {
    companion object {
        /** A scope over [context], as kotlinx's CoroutineScope(context) makes it. */
        @JvmStatic
        fun I(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

        /** Whether the language screen has been shown once (LanguageSettingsActivity stores it). */
        @JvmStatic
        fun o0(context: Context): Boolean = AppPrefs.getBoolean(AppPrefs(context), "LanguageDisplayed")

        /** [value] held within [min]..[max], as androidx MathUtils.clamp does. */
        @JvmStatic
        fun T(value: Int, min: Int, max: Int): Int = MathUtils.clamp(value, min, max)
    }
}
