/*
 * Each function launches its suspend work in the view model's viewModelScope on Dispatchers.IO and
 * returns the Job. The work runs off the main thread and is cancelled when the view model is
 * cleared. images scans the WhatsApp package found for the activity, saved loads the saved
 * statuses, and the two path variants each record one file.
 */
package app.download

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.statusfiles.StatusFileScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts DownloadViewModel3's status scans and saved-status records (suspend functions) in its scope on the IO dispatcher. */
object StatusScans {
    @JvmStatic
    fun images(viewModel: DownloadViewModel3, activity: Activity?): Job = viewModel.viewModelScope.launch(Dispatchers.IO) {
        PackageScanCoroutine(activity, StatusFileScanner.getWhatsAppPackage(activity), viewModel)
    }

    @JvmStatic
    fun videos(viewModel: DownloadViewModel3, activity: Activity?): Job = viewModel.viewModelScope.launch(Dispatchers.IO) {
        CollectPackageFilesCoroutine(activity, viewModel)
    }

    @JvmStatic
    fun saved(viewModel: DownloadViewModel3): Job = viewModel.viewModelScope.launch(Dispatchers.IO) {
        StatusFilesLoader(viewModel).load()
    }

    @JvmStatic
    fun savedImage(viewModel: DownloadViewModel3, path: String): Job = viewModel.viewModelScope.launch(Dispatchers.IO) {
        SaveLinkCoroutine(viewModel, path)
    }

    @JvmStatic
    fun savedVideo(viewModel: DownloadViewModel3, path: String): Job = viewModel.viewModelScope.launch(Dispatchers.IO) {
        NotifyLinkCoroutine(viewModel, path)
    }
}
