package app.imageslider

// Float callback that does nothing.
object NoOpFloatConsumer : (Number) -> Unit {
    /**
     * Converts and discards the value; any Number is accepted.
     */
    override fun invoke(value: Number) {
        value.toFloat()
    }
}
