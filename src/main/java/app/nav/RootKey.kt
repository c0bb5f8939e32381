/*
 * Every RootKey equals every other, because equality, hash and toString all come from the fixed
 * name "-Root-".
 */
package app.nav

class RootKey {
    val name: String = "-Root-"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RootKey && name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
