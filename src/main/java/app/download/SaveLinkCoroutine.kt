/*
 * Passes the URL to the repository's saveWhatsAppImage.
 */
package app.download

suspend fun SaveLinkCoroutine(viewModel: DownloadViewModel3, url: String) {
    viewModel.repository.saveWhatsAppImage(url)
}
