/*
 * Turns a Boolean callback into a coroutine. Each call launches on the main dispatcher in the
 * given scope and runs PasteTextHandler with the stored fragment, url and message plus the Boolean
 * it received.
 */
package app.ui

import home.AdFragment as HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BooleanResultLambda(
    result: CoroutineScope,
    fragment: HomeFragment,
    url: String?,
    message: Boolean,
) : (Boolean) -> Unit {
    val result: CoroutineScope = result

    val fragment: HomeFragment = fragment

    val url: String? = url

    val message: Boolean = message

    override fun invoke(booleanValue: Boolean) {
        var value = result
        value.launch(Dispatchers.Main) {
            PasteTextHandler(
                fragment, url, message, booleanValue, null
            ).invokeSuspend(Unit)
        }

    }

}
