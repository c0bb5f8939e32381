package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the screens' click tasks run on: the main thread, as they touch views and sheets. */
object DispatcherHolder {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}

/** The same holder under the name GuideButtonClickListener gives it. */
typealias MainDispatcherHolder = DispatcherHolder
