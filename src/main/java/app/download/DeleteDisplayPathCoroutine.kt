/*
 * Deletes one display image path from downloaded items by passing it as a one-element list to the
 * DAO.
 */
package app.download

suspend fun DownloadViewModel.deleteDisplayPath(displayImagePath: String) {
    repository.database.mainDownloadedItemDao()
        .deleteDisplayPaths(listOf(displayImagePath))
}
