/*
 * Collects HTTP header lines into one flat list of alternating names and values, then builds a
 * Headers object from that list. add validates the name and value through HeaderChecks before
 * storing them. The addLenient overloads store without checks, splitting raw lines at a colon.
 * Lookup and removal compare names case-insensitively.
 */
package headers

import android.graphics.Path
import graphics.PathUtils
import http.Headers
import validation.HeaderChecks

class HeadersBuilder {

    /**
     * Each even index holds a name, and the odd index after it holds that name's trimmed value.
     */
    val namesAndValues: ArrayList<Any?>

    constructor() {
        namesAndValues = ArrayList(20)
    }

    constructor(kind: Int) {
        namesAndValues = ArrayList()
    }

    fun add(name: String, value: String) {
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        return addLenient(name, value)
    }

    fun addLenient(line: String) {
        // The search starts at index 1, so a leading colon stays in the name: ":path:/x" gives
        // name ":path" and value "/x".
        val index = line.indexOf(':', startIndex = 1)
        if (index != -1) {
            val name = line.substring(0, index)
            val value = line.substring(index + 1)
            return addLenient(name, value)
        } else if (line[0] == ':') {
            return addLenient("", line.substring(1))
        }

        // A line with no colon becomes the whole value under an empty name.
        return addLenient("", line)
    }

    fun addLenient(name: String, value: String) {
        namesAndValues.add(name)
        // Only the value is trimmed; the name is stored as given.
        namesAndValues.add(value.trim())
    }

    fun applyToPath(path: Path) {
        for (i in namesAndValues.size - 1 downTo 0) {
            val pair = namesAndValues[i] as ActivityUtils?
            if (pair != null && !pair.hidden) {
                val begin = (pair.start.floatValue() / 100f)
                val end = (pair.end.floatValue() / 100f)
                PathUtils.applyTrimPath(path, begin, end, pair.offset.floatValue() / 360f)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): Headers = Headers((namesAndValues as List<String>).toTypedArray())


    operator fun get(name: String): String? {
        // Walking the pairs from the end means the most recently added value wins for a repeated
        // name.
        val range = namesAndValues.size - 2 downTo 0 step 2
        for (i in range) {
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                return namesAndValues[i + 1] as String?
            }
        }
        return null
    }

    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(i) // name
                namesAndValues.removeAt(i) // value
                // Stepping back two cancels the += 2 below, so the pair shifted into index i is
                // checked too: removing "A" from [A,1,A,2] tests index 0 twice and leaves an empty
                // list.
                i -= 2
            }
            i += 2
        }
    }
}
