package v

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap

// R8's names for androidx.collection's maps, as the merged holders build them untyped.

/** androidx.collection.SimpleArrayMap. */
typealias SimpleMap = SimpleArrayMap<Any?, Any?>

/** androidx.collection.ArrayMap. */
typealias KeyedMap = ArrayMap<Any?, Any?>

/** androidx.collection.LongSparseArray. */
typealias LongMap = LongSparseArray<Any?>
