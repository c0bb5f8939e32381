package recovery

/**
 * Names the recovery method saved with the passcode: step 1 is the security question, step 2
 * the e-mail; RetrieveEmailActivity reads the name back ("QuestionAnswer" or "Email").
 */
object ForgotMethodHelper {
    @JvmStatic
    fun getRecoveryMethodDisplayName(step: Int): String? = when (step) {
        1 -> "QuestionAnswer"
        2 -> "Email"
        else -> null
    }
}
