/*
 * Three untyped fields are reused by unrelated subclasses, and what they hold depends on which
 * constructor ran. With a c0_2, owner is that object and state is an in-use flag for one shared
 * statement that statementHolder builds lazily from createQuery. acquire and release must be
 * paired, or the shared statement is never handed out again. With a Context, state becomes a cache
 * from SupportMenuItem to wrapper. The abstract entry members back array-map collection views,
 * which toArrayHelper and the companion helpers build on.
 */
package app.data

import a2.c0_2
import android.content.Context
import android.view.MenuItem
import sqlite.g_2
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import java.util.concurrent.atomic.AtomicBoolean
import java.lang.reflect.Array as ReflectArray

/**
 * Shared base for a menu item wrapper cache, a reusable compiled statement and array backed collection views.
 * The fields hold different objects depending on the constructor that was used.
 */
abstract class DatabaseListBase {
    /**
     * Holds a Context for the menu path or a c0_2 for the statement path. Both are cast without a
     * check.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Holds an AtomicBoolean on the statement path or a SimpleArrayMap of wrappers on the menu
     * path, and stays null until one of them sets it.
     */
    @JvmField
    var state: Any? = null

    /**
     * Only the c0_2 constructor sets this, so acquire and release work only on instances built
     * that way.
     */
    @JvmField
    var statementHolder: Any? = null

    constructor(context: Context?) {
        owner = context
    }

    constructor(database: c0_2) {
        owner = database
        state = AtomicBoolean(false)
        // The cached statement is compiled on first use
        statementHolder = lazy { (owner as c0_2).e(createQuery()) }
    }

    constructor()

    /** Hands out the cached statement when it is free, otherwise compiles a new one. */
    fun acquire(): g_2 {
        (owner as c0_2).a()
        val value: g_2
        // Only one holder at a time gets the shared statement. For example, two acquire calls
        // without a release return the shared one, then a freshly built one.
        if ((state as AtomicBoolean).compareAndSet(false, true)) {
            value = (statementHolder as Lazy<*>).value as g_2
        } else {
            value = (owner as c0_2).e(createQuery())
        }
        return value
    }

    @Suppress("UNCHECKED_CAST")
    fun getMenuItemWrapper(item: MenuItem?): MenuItem? {
        if (item is SupportMenuItem) {
            // The wrapper cache is created on first use; items that are not SupportMenuItem are returned
            // unwrapped.
            if (state == null) {
                state = SimpleArrayMap<SupportMenuItem, MenuItem?>()
            }
            var wrapper = (state as SimpleArrayMap<SupportMenuItem, MenuItem?>).getOrDefault(item, null)
            if (wrapper == null) {
                wrapper = MenuItemWrapper(owner as Context, item)
                (state as SimpleArrayMap<SupportMenuItem, MenuItem?>).put(item, wrapper)
            }
            return wrapper
        }
        return item
    }

    fun release(statement: g_2) {
        // Fresh statements from acquire's fallback leave the flag set. This identity check forces
        // the lazy value, building it if it was never acquired.
        if (statement === (statementHolder as Lazy<*>).value) {
            (state as AtomicBoolean).set(false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toArrayHelper(offset: Int, array: Array<Any?>): Array<Any?> {
        var result = array
        val size = getEntryCount()
        // A too-small array is replaced by one of the same component type. For example, 3 entries
        // into length 2 allocate length 3.
        if (result.size < size) {
            result = ReflectArray.newInstance(result.javaClass.componentType, size) as Array<Any?>
        }
        for (i in 0 until size) {
            // offset is forwarded unchanged to getEntry for every index.
            result[i] = getEntry(i, offset)
        }
        // A larger array gets a null just after the last entry. For example, length 5 with 3
        // entries sets index 3.
        if (result.size > size) {
            result[size] = null
        }
        return result
    }

    abstract fun clearEntries()

    abstract fun getEntry(index: Int, offset: Int): Any?

    abstract fun getBackingMap(): ArrayMap<*, *>

    abstract fun getEntryCount(): Int

    abstract fun indexOfKey(key: Any?): Int

    abstract fun indexOfValue(value: Any?): Int

    abstract fun putEntry(key: Any?, value: Any?)

    abstract fun removeEntryAt(index: Int)

    abstract fun setEntryValue(index: Int, value: Any?): Any?

    abstract fun createQuery(): String

    companion object {
        @JvmStatic
        fun equalsSetHelper(set: Set<Any?>?, other: Any?): Boolean {
            if (set === other) {
                return true
            }
            if (other is Set<*>) {
                // A null set compared with any Set reaches the caught NullPointerException and
                // yields false. Exceptions from containsAll also count as unequal.
                return try {
                    set!!.size == other.size && set.containsAll(other)
                } catch (e: NullPointerException) {
                    false
                } catch (e: ClassCastException) {
                    false
                }
            }
            return false
        }

        @JvmStatic
        fun retainAllHelper(map: MutableMap<Any?, Any?>, collection: Collection<Any?>?): Boolean {
            val size = map.size
            val iterator = map.keys.iterator()
            // Keys are removed through the key iterator, so the map shrinks in place. A null
            // collection throws on the first key, but an empty map returns false untouched.
            while (iterator.hasNext()) {
                if (!collection!!.contains(iterator.next())) {
                    iterator.remove()
                }
            }
            return size != map.size
        }
    }
}
