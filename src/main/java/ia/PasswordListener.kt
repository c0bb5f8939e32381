package ia

/**
 * Told by a PasscodeView as its digits change: each digit typed, the clear key, and a full code
 * (the digits joined with commas, so "1,2,3,4").
 */
interface PasswordListener {
    fun onPasswordEntered(inputValue: String)

    fun onDigitCountChanged(digitCount: Int)

    fun onPasswordCleared()
}
