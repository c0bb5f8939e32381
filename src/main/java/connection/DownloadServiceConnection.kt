package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.download.DownloadViewModel
import app.download.jobs.DownloadServiceBinder

/**
 * Binds the view model to the download service: once bound, the service is kept in the repository
 * and gets the posts that waited in pendingPosts.
 */
class DownloadServiceConnection(private val viewModel: DownloadViewModel) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as DownloadServiceBinder).service
        viewModel.repository.downloadService = service
        service.initDownload(ArrayList<Any>(viewModel.repository.pendingPosts))
        viewModel.repository.pendingPosts.clear()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        viewModel.repository.downloadService = null
    }
}
