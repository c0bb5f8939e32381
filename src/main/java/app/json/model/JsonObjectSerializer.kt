/*
 * Serializes ReadOnlyJsonObject as a string-keyed map using the object's descriptor, wrapping
 * decoded maps and encoding the object itself as the map.
 */
package app.json.model

import com.bumptech.glide.e_2
import serialization.b_2
import md.g_2
import nd.c_2
import nd.d_2
import app.json.model.j_2
import app.json.model.m_2

object JsonObjectSerializer : b_2<ReadOnlyJsonObject> {
    override val descriptor: g_2 = JsonObjectDescriptor

    override fun deserialize(decoder: c_2): ReadOnlyJsonObject {
        e_2.h(decoder)
        e_2.r0(String.Companion)
        @Suppress("UNCHECKED_CAST")
        val value = e_2.b(m_2.a).deserialize(decoder) as Map<String, j_2>
        return ReadOnlyJsonObject(value)
    }

    override fun serialize(encoder: d_2, value: ReadOnlyJsonObject) {
        e_2.i(encoder)
        e_2.r0(String.Companion)
        // The object goes in unchanged because it already implements Map<String, j_2>.
        e_2.b(m_2.a).serialize(encoder, value)
    }
}
