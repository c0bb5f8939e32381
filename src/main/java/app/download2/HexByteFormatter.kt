/*
 * Formats a number's low byte as two lowercase hex digits, e.g. 300 gives 2c.
 */
package app.download2

internal object HexByteFormatter : (Number) -> String {
    override fun invoke(value: Number): String {
        return "%02x".format(value.toByte())
    }
}
