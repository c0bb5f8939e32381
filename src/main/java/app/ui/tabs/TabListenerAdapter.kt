/*
 * Handles TabLayout events for a target chosen by type. With type 0 the target is a ViewPager
 * whose current page follows the selected tab. Any other type treats the target as a
 * WhatsappStatusActivity, switching tab icons on for select and reselect and off for unselect. The
 * target is cast at each event, so a target of the wrong kind throws ClassCastException then.
 */
package app.ui.tabs

import android.view.KeyEvent
import androidx.viewpager.widget.ViewPager
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import app.download4.logDebug
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabListener
import com.google.android.material.tabs.TabLayout.Tab

class TabListenerAdapter(val target: KeyEvent.Callback, val type: Int) : TabListener {
    override fun onTabSelected(tab: Tab) {
        when (type) {
            0 -> {
                (target as ViewPager).currentItem = tab.position
            }

            else -> {
                val whatsappStatusActivity = target as WhatsappStatusActivity
                whatsappStatusActivity.updateTabIcon(tab, true)
                logDebug(whatsappStatusActivity.monetizationLogTag, "tab: ${tab.position}, null")
            }
        }
    }

    override fun onTabUnselected(tab: Tab) {
        when (type) {
            0 -> {

            }

            else -> {
                (target as WhatsappStatusActivity).updateTabIcon(tab, false)
            }
        }
    }

    override fun onTabReselected(tab: Tab) {
        when (type) {
            0 -> {

            }

            else -> {
                (target as WhatsappStatusActivity).updateTabIcon(tab, true)
            }
        }
    }
}
