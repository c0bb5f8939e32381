/*
 * Supplies a (Boolean) -> Unit callback whose companion keeps one shared instance for each of keys
 * 0 and 1; invoke branches only on that key.
 */
package app.downloads.ui

// Callback that ignores the boolean it receives
class BooleanCallbackLambda(private val callback: Int): (Boolean) -> Unit {
    companion object {
        val CALLBACK_ZERO = BooleanCallbackLambda(0)
        val CALLBACK_ONE = BooleanCallbackLambda(1)
    }

    override fun invoke(p1: Boolean) {
        when(callback){
            0->{
            }
            else->{
            }
        }

    }
}
