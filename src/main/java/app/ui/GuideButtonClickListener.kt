/*
 * Handles clicks on the download guide screen by choosing between opening a site browser and
 * paging forward through the guide. Both mode branches run the same logic, so mode does not change
 * the outcome. The choice depends on the ordinal of DownloadGuideActivity.DEFAULT_POSITION. The
 * ordinals 1, 2, 4, 6, 7 and 8 each start a browser screen and close the guide. Every other
 * ordinal advances the pager and closes the guide once the fragment reports the last page.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity

class GuideButtonClickListener(
	val activity: DownloadGuideActivity,
	val fragment: DownloadGuideFragment,
	val mode: Int
) : View.OnClickListener {
	
	override fun onClick(view: View) {
		when (mode) {
			0 -> {
				// Ordinals 0, 3, 5 and 9 or higher fall through to paging. For example, an enum
				// constant declared second has ordinal 1 and opens the Instagram browser.
				when (DownloadGuideActivity.DEFAULT_POSITION.ordinal) {
					1 -> {
						this.activity.startActivity(Intent(this.fragment.context, InstagramBrowserActivty::class.java))
						// The guide is finished right after the browser starts, so going back does
						// not return to it.
						this.activity.finish()
					}
					
					2 -> {
						this.activity.startActivity(Intent(this.fragment.context, FacebookBrowserActivity::class.java))
						this.activity.finish()
					}
					
					4 -> {
						this.activity.startActivity(Intent(this.fragment.context, DailyMotionBrowserFragment::class.java))
						this.activity.finish()
					}
					
					6 -> {
						this.activity.startActivity(Intent(this.fragment.context, PintrestBrowserActivity::class.java))
						this.activity.finish()
					}
					
					7 -> {
						this.activity.startActivity(Intent(this.fragment.context, LinkedInBrowserActivity::class.java))
						this.activity.finish()
					}
					
					8 -> {
						this.activity.startActivity(Intent(this.fragment.context, TwitterBrowserActivity::class.java))
						this.activity.finish()
					}
					
					else -> {
						val binding = this.activity.binding
						if (binding != null) {
							// This cast throws if workerFactory is not a ViewPager2.
							val page = binding.workerFactory as ViewPager2
							page.setCurrentItem(page.getCurrentItem() + 1)
						}
						// This reads the fragment's current item, not the pager's new position.
						val value = this.fragment.currentItem
						// The !! operators throw if the adapter or its titles are null. For
						// example, with 4 titles the last index is 3, so the guide closes when
						// currentItem is 3, and with no titles the target is -1.
						val value2 = this.activity.guideAdapter!!.titles!!.size - 1
						if (value != null && value == value2) {
							this.activity.finish()
						}
					}
				}
			}
			
			else -> {
				// This branch runs for every mode except 0 and repeats the mode-0 routing exactly.
				when (DownloadGuideActivity.DEFAULT_POSITION.ordinal) {
					1 -> {
						this.activity.startActivity(Intent(this.fragment.context, InstagramBrowserActivty::class.java))
						this.activity.finish()
					}
					
					2 -> {
						this.activity.startActivity(Intent(this.fragment.context, FacebookBrowserActivity::class.java))
						this.activity.finish()
					}
					
					4 -> {
						this.activity.startActivity(Intent(this.fragment.context, DailyMotionBrowserFragment::class.java))
						this.activity.finish()
					}
					
					6 -> {
						this.activity.startActivity(Intent(this.fragment.context, PintrestBrowserActivity::class.java))
						this.activity.finish()
					}
					
					7 -> {
						this.activity.startActivity(Intent(this.fragment.context, LinkedInBrowserActivity::class.java))
						this.activity.finish()
					}
					
					8 -> {
						this.activity.startActivity(Intent(this.fragment.context, TwitterBrowserActivity::class.java))
						this.activity.finish()
					}
					
					else -> {
						// When the binding is null the page change is skipped, but the last-page
						// check below still runs.
						val binding2 = this.activity.binding
						if (binding2 != null) {
							val page2 = binding2.workerFactory as ViewPager2
							page2.setCurrentItem(page2.getCurrentItem() + 1)
						}
						val value3 = this.fragment.currentItem
						val value4 = this.activity.guideAdapter!!.titles!!.size - 1
						if (value3 != null && value3 == value4) {
							this.activity.finish()
						}
					}
				}
			}
		}
	}
}
