package ya

/**
 * Told by a PasscodeView when its clear key empties the code.
 */
interface OnClickCancelListener {
    fun resetIndicator()
}
