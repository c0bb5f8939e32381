package utils

/**
 * The HLS download's progress listener (app.download4.progressCallback, invoked with the percent
 * and the item's download id): each report reaches onProgressUpdate with the id as text.
 */
interface ProgressListener : (Long, Int) -> Unit {
    fun onProgressUpdate(postId: String, progress: Int)

    override fun invoke(percent: Long, id: Int) = onProgressUpdate(id.toString(), percent.toInt())
}
