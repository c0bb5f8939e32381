package dates

import org.threeten.bp.format.DateTimeFormatter

/**
 * Date formats of the downloads list.
 */
object DateFormatter {

    // Header of one day's group in the downloads list, e.g. "05 Mar 2024".
    fun dayFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
}
