/*
 * Exception with a message; the index constructor gives, for index 3, "An unknown field for index
 * 3".
 */
package serialization

public open class UnknownFieldException(message: String, kind: Int) : ProductParams(message) {
    public constructor(index: Int) : this("An unknown field for index $index", 0)
}
