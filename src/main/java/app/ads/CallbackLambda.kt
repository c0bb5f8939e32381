/*
 * Wraps one callback behind a type code that decides how the incoming argument is cast and
 * forwarded. Codes 1 to 5 take a String through dispatch, and 6, 7, 9 and 12 take a Boolean
 * through the Boolean overload. Codes 8, 10 and 11 take a RewardItem, List or Activity, 0 passes
 * the argument unchanged, and every other code maps a Throwable.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.rewarded.RewardItem

class CallbackLambda(
    private val type: Int,
    callback: Function1<*, *>?
) : (Any?) -> Any? {

    /**
     * The parameter type is not checked here; a mismatch surfaces only when the callback runs.
     */
    @Suppress("UNCHECKED_CAST")
    private val callback = callback as ((Any?) -> Any?)?

    fun dispatch(arg: String) {
        when (type) {

            1 -> {
                callback?.invoke(arg)
            }
            2 -> {
                callback?.invoke(arg)
            }
            3 -> {
                callback?.invoke(arg)
            }

            4 -> {
                Log.e("MonetizationPlanTag", "onAdFailed")
                callback?.invoke(arg)
            }

            else -> {
                callback?.invoke(arg)
            }
        }
    }


    override fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                callback!!.invoke(arg)
                Unit
            }
            1 -> dispatch(arg as String)
            2 -> dispatch(arg as String)
            3 -> dispatch(arg as String)
            4 -> dispatch(arg as String)
            5 -> dispatch(arg as String)
            // Codes 6, 7 and 9 skip a null callback, but 12 reaches the !! branch and throws on
            // null.
            6 -> invoke(arg as Boolean)
            7 -> invoke(arg as Boolean)
            8 -> {
                callback?.invoke(
                    arg as RewardItem
                )
                Unit
            }
            9 -> invoke(arg as Boolean)
            10 -> {
                callback!!.invoke(arg as List<*>)
                Unit
            }
            11 -> {
                callback!!.invoke(arg as Activity)
                Unit
            }
            12 -> invoke(arg as Boolean)
            else -> {
                // This cast sits outside runCatching, so a non-Throwable argument throws. Failures
                // inside, including a null callback or a non-Throwable result, give null.
                val t = arg as Throwable
                // Keep the mapped throwable only when it carries the original message
                runCatching {
                    (callback!!.invoke(t) as Throwable)
                        .takeIf {
                            // Example: for IOException("timeout"), a result whose message is
                            // "timeout" or "java.io.IOException: timeout" is kept.
                            t.message == it.message ||
                                    it.message == t.toString()
                        }
                }.getOrNull()
            }
        }
    }

    fun invoke(value: Boolean) {
        when (type) {
            6 -> callback?.invoke(value)
            7 -> callback?.invoke(value)
            9 -> callback?.invoke(value)
            else -> callback!!.invoke(value)
        }
    }
}
