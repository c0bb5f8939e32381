/*
 * Wraps the SharedPreferences file named packageName plus "_preferences", with typed getters and
 * setters. Setters whose names end in 2 write with commit, which blocks until the value is on
 * disk. The others use apply, which updates memory at once and writes in the background.
 */
package app.download2

import android.content.Context
import android.content.SharedPreferences

class AppPrefs(context: Context?) {
    /**
     * A null context leaves prefs null, and then every method fails with a NullPointerException.
     */
    val prefs: SharedPreferences? = context?.getSharedPreferences((context.packageName) + "_preferences", Context.MODE_PRIVATE)


    fun putInt2(key: String?, value: Int) {
        prefs!!.edit().putInt(key, value).commit()
    }

    /**
     * A null defaultValue falls back to 0, as in the one-argument getInt.
     */
    fun getInt(defaultValue: Int?, key: String?): Int {
        if(defaultValue != null){
            return prefs!!.getInt(key, defaultValue)
        } else {
            return prefs!!.getInt(key, 0)
        }

    }

    fun getInt(key: String?): Int {
        return prefs!!.getInt(key, 0)
    }

    fun putInt(key: String?, value: Int) {
        prefs!!.edit().putInt(key, value).apply()
    }

    fun putLong2(key: String?, value: Long) {
        prefs!!.edit().putLong(key, value).commit()
    }

    fun getString(key: String?): String? {
        // Absent keys read as an empty string.
        return prefs!!.getString(key, "")
    }

    fun getString(key: String?, defaultString: String): String? {
        return prefs!!.getString(key, defaultString)
    }


    fun putString2(key: String?, value: String?) {
        prefs!!.edit().putString(key, value).commit()
    }

    fun putBoolean2(key: String?, value: Boolean) {
        prefs!!.edit().putBoolean(key, value).commit()
    }

    fun putString(key: String?, value: String?) {
        prefs!!.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        prefs!!.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String?): Boolean {
        return prefs!!.getBoolean(key, false)
    }

    companion object {
        @JvmStatic
        fun getBoolean(appPrefs: AppPrefs, key: String?): Boolean {
            return appPrefs.prefs!!.getBoolean(key, false)
        }
    }
}
