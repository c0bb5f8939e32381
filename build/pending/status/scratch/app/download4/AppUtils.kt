package app.download4
// SCRATCH stand-in
import android.app.Activity
import android.content.Context
import android.view.View
object AppUtils {
    @JvmStatic fun isPremiumUser(context: Context): Boolean = false
    @JvmStatic fun setLightStatusBar(view: View, activity: Activity, color: Int) {}
    @JvmStatic fun disableViewTemporarily(view: View?) {}
}
