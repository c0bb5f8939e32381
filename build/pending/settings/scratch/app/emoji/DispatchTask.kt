package app.emoji

import androidx.viewpager2.widget.ViewPager2
import app.database.schema.WorkerBinding
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.google.android.material.tabs.TabLayout.Tab
import kotlin.jvm.internal.Ref

/** scratch: the real DispatchTask cut to kind 25, verbatim. */
class DispatchTask(
   val first: Any?,
   val second: Any?,
   val third: Any?,
   val kind: Int
) : Runnable {
   override fun run() {
      when (kind) {
         25 -> {
            val binding = first as WorkerBinding
            val currentTab = second as Ref.ObjectRef<Tab?>
            val activity = third as DownloadGuideActivity
            val viewPager = binding.workerFactory as ViewPager2
            val position = currentTab.element?.position
            viewPager.currentItem = position!!
            val decorView = activity.window.decorView
            AppUtils.hideKeyboard(decorView)
         }
      }
   }
}
