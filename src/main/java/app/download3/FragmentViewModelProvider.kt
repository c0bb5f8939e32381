/*
 * Produces a view model for a fragment on demand. The index picks which view model class is
 * requested, and a helper receives that class together with the fragment and the activity-side
 * producer and returns the instance. invoke forwards to createViewModel, so every call repeats the
 * lookup.
 */
package app.download3

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import app.download.BillingViewModel
import app.download.DownloadViewModel
import app.download.DownloadViewModel3

class FragmentViewModelProvider(
    @JvmField val fragment: Fragment,
    producer: RequireActivityProvider,
    @JvmField val index: Int
) : () -> ViewModel {
    @JvmField
    val producer: () -> Any? = producer

    fun createViewModel(): ViewModel {
        // Each index stands for the view model class that is requested
        val viewModelClass = when (index) {
            // For example, index 4 requests DownloadViewModel, 14 requests DownloadViewModel3, and
            // 6 or 9 fall through to BillingViewModel.
            0, 1, 2, 3, 4, 5, 7, 8, 12, 15, 16 -> DownloadViewModel::class
            10, 14, 17, 18 -> DownloadViewModel3::class
            else -> BillingViewModel::class
        }

        val _this = com.bumptech.glide.e_2.M(
            fragment,
            producer,
            viewModelClass
        )


        return _this

    }

    override fun invoke(): ViewModel {
        return createViewModel()
    }
}
