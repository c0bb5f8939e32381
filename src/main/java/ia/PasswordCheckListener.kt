package ia

/**
 * The screen that hosts an unlock view; the views cast it back to that screen to act on it.
 */
interface PasswordCheckListener
