/*
 * Serializable language entry holding a name, a code and an optional status.
 */
package qibla.compass.finddirection.hijricalendar.utils

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Language @JvmOverloads constructor(var name: String, var code: String,var status:String = "") :
    Serializable
