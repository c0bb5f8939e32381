/*
 * Passes the URL to the repository's saveWhatsAppVideo.
 */
package app.download

suspend fun NotifyLinkCoroutine(viewModel: DownloadViewModel3, url: String) {
    viewModel.repository.saveWhatsAppVideo(url)
}
