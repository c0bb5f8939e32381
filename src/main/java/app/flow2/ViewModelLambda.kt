/*
 * Supplies a view model for the owner by mapping kind to a class and fetching it through
 * AdAvailability.getViewModel with the given initializer.
 */
package app.flow2

import androidx.lifecycle.ViewModel
import app.base.ActivityContext
import app.download.DailyMotionViewModel
import app.download.DownloadViewModel
import app.download.DownloadViewModel2
import app.download.DownloadViewModel3
import availability.AdAvailability

class ViewModelLambda(
    val owner: ActivityContext,
    val initializer: () -> Any,
    val kind: Int
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return createViewModel()
    }

    fun createViewModel(): ViewModel {
        // Kinds 5 and 6 give DownloadViewModel2, kinds 8 and 19 give DownloadViewModel3, and kind
        // 9 gives DailyMotionViewModel. Any other kind, such as 0, falls back to
        // DownloadViewModel.
        return when (kind) {
            5, 6 -> AdAvailability.getViewModel(owner, initializer, DownloadViewModel2::class)
            8, 19 -> AdAvailability.getViewModel(owner, initializer, DownloadViewModel3::class)
            9 -> AdAvailability.getViewModel(owner, initializer, DailyMotionViewModel::class)
            else -> AdAvailability.getViewModel(owner, initializer, DownloadViewModel::class)
        }
    }
}
