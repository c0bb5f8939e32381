/*
 * Settings are read once from a serialized HashMap at construction into a ConcurrentHashMap, and
 * every getter reads only that map. Getters cast with as? and return the default, or null, when a
 * key is missing or holds another type. put and remove change memory only and return this for
 * chaining. Nothing reaches disk until apply() snapshots the map and writes it on ioExecutor.
 */
package app.settings

import com.vungle.ads.internal.util.CollectionsConcurrencyUtil
import com.vungle.ads.internal.util.FileUtility
import com.vungle.ads.internal.util.PathProvider
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/**
 * Keeps settings in memory and saves them to a file in the shared preferences directory
 */
class SettingsStore(private val ioExecutor: Executor,
                    pathProvider: PathProvider,
                    filename: String = FILENAME) {
    companion object {
        val FILENAME = "settings_vungle"
    }

    private val file = File(pathProvider.getSharedPrefsDir(), filename)
    private val values = ConcurrentHashMap<String, Any>()

    init {
        (FileUtility.readSerializable(file) as? HashMap<String, Any>)?.let {
            values.putAll(it)
        }
    }

    fun apply() {
        // write the existing values to disk
        val serializable = HashMap(values)
        ioExecutor.execute { FileUtility.writeSerializable(file, serializable) }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Types must match exactly. For example, after put(key, 5) stores an Int, getLong(key, 0L)
        // returns 0L because an Int is not a Long.
        return (values[key] as? Boolean) ?: defaultValue
    }

    fun getBoolean(key: String): Boolean? {
        return values[key] as? Boolean
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return (values[key] as? Int) ?: defaultValue
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return (values[key] as? Long) ?: defaultValue
    }

    fun getString(key: String): String? {
        return values[key] as? String
    }

    fun getString(key: String, defaultValue: String): String {
        return (values[key] as? String) ?: defaultValue
    }

    fun getStringSet(key: String, defaultValue: HashSet<String>): HashSet<String> {
        return (values[key] as? HashSet<String>)?.let {
            CollectionsConcurrencyUtil.getNewHashSet(it)
        } ?: defaultValue
    }

    fun put(key: String, value: Boolean): SettingsStore {
        values[key] = value
        return this
    }

    fun put(key: String, value: Int): SettingsStore {
        values[key] = value
        return this
    }

    fun put(key: String, value: Long): SettingsStore {
        values[key] = value
        return this
    }

    fun put(key: String, value: String): SettingsStore {
        values[key] = value
        return this
    }

    fun put(key: String, set: HashSet<String>?): SettingsStore {
        values[key] = CollectionsConcurrencyUtil.getNewHashSet(set)
        return this
    }

    fun remove(key: String): SettingsStore {
        if (values.containsKey(key)) {
            values.remove(key)
        }

        return this
    }
}
