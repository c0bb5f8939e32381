/*
 * Wraps the default shared preferences for the context; the static getBoolean reads a key through
 * a given instance.
 */
package app.view.traversal

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class AppPreferences(
    private val context: Context
) {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    companion object {
        @JvmStatic
        fun getBoolean(appPreferences: AppPreferences, key: String): Boolean = appPreferences.prefs.getBoolean(key, false)
    }
}
