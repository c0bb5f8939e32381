/*
 * Holds four shared serializer caches, one for each pairing of class or parametrized lookup with a
 * plain or nullable result. Each cache is created with 0 when CacheFlags.enabled is true at
 * initialization and with 1 otherwise. Each is also given the matching ClassSerializerLookup or
 * TypedSerializerFactory instance.
 */
package serialization

import serializers.CacheFlags
import serializers.ClassSerializerCache
import serializers.ParametrizedSerializerCache

object SerializersCache {
    @JvmField
    val plainObject: ClassSerializerCache =
        if (CacheFlags.enabled) ClassSerializerCache(0, ClassSerializerLookup.plain) else ClassSerializerCache(1, ClassSerializerLookup.plain)

    @JvmField
    val nullableObject: ClassSerializerCache =
        if (CacheFlags.enabled) ClassSerializerCache(0, ClassSerializerLookup.nullable) else ClassSerializerCache(1, ClassSerializerLookup.nullable)

    /**
     * The parametrized caches take the factory first and the flag second, the reverse order of the
     * class caches.
     */
    @JvmField
    val plainTyped: ParametrizedSerializerCache =
        if (CacheFlags.enabled) ParametrizedSerializerCache(TypedSerializerFactory.plain, 0) else ParametrizedSerializerCache(TypedSerializerFactory.plain, 1)

    @JvmField
    val nullableTyped: ParametrizedSerializerCache =
        if (CacheFlags.enabled) ParametrizedSerializerCache(TypedSerializerFactory.nullable, 0) else ParametrizedSerializerCache(TypedSerializerFactory.nullable, 1)
}
