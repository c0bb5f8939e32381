/*
 * Presents a read-only map of string keys to j_2 elements, forwarding every query to the wrapped
 * content.
 */
package app.json.model

import app.json.model.j_2

class ReadOnlyJsonObject(private val content: Map<String, j_2>) : j_2(), Map<String, j_2> {
    override val size: Int
        get() = content.size

    override fun isEmpty(): Boolean = content.isEmpty()

    override fun containsKey(key: String): Boolean = content.containsKey(key)

    override fun containsValue(value: j_2): Boolean = content.containsValue(value)

    override operator fun get(key: String): j_2? = content[key]

    override val entries: Set<Map.Entry<String, j_2>>
        get() = content.entries

    override val keys: Set<String>
        get() = content.keys

    override val values: Collection<j_2>
        get() = content.values

    /**
     * Equality and hash come from content, so it equals any map with the same entries.
     */
    override fun equals(other: Any?): Boolean = content == other

    override fun hashCode(): Int = content.hashCode()

    /**
     * Keys are quoted without escaping and joined by commas, e.g. key a with value text 1 gives
     * {"a":1}; an empty map gives {}.
     */
    override fun toString(): String = content.entries.joinToString(
        separator = ",",
        prefix = "{",
        postfix = "}"
    ) {
        "\"${it.key}\":${it.value}"
    }
}
