package f0

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Colour resources for the current theme.
 */
object ColorUtil {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
