/*
 * Moves the host's video pager one page forward. It reads the current page from the
 * VideoPlayerActivity's binding and, when a later page exists, logs the new index and asks the
 * activity to animate the pager to it.
 */
package app.ui;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import app.util.LogUtils;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity;
import v4.ActivityVideoPlayerBinding;

public final class NextVideoNavigator {
    public final VideoItemFragment host;

    public NextVideoNavigator(VideoItemFragment videoItemFragment) {
        this.host = videoItemFragment;
    }

    public final void navigateToNext() {
        Integer currentItem;
        ViewPager2 viewPager2;
        Activity activity = this.host.hostActivity;
        // A host that is not a VideoPlayerActivity, null included, makes the whole call do
        // nothing.
        VideoPlayerActivity videoPlayerActivity = activity instanceof VideoPlayerActivity ? (VideoPlayerActivity) activity : null;
        if (videoPlayerActivity != null) {
            ActivityVideoPlayerBinding activityVideoPlayerBinding = videoPlayerActivity.binding;
            if (activityVideoPlayerBinding == null || (viewPager2 = (ViewPager2) activityVideoPlayerBinding.viewPager) == null) {
                currentItem = null;
            } else {
                currentItem = Integer.valueOf(viewPager2.getCurrentItem());
            }
            // videoCount - 1 is the last index. Example: with 5 videos, page 3 moves to 4 while
            // page 4 stays; a missing binding or pager leaves currentItem null and nothing moves.
            if (currentItem != null && currentItem.intValue() < videoPlayerActivity.videoCount - 1) {
                LogUtils.logDebug("onNext: ", currentItem.intValue() + 1, "initViewCheckVideoIndex");
                ActivityVideoPlayerBinding activityVideoPlayerBinding2 = videoPlayerActivity.binding;
                // Binding and pager are null-checked again before animating, so if either is now
                // null the move is skipped.
                if (activityVideoPlayerBinding2 != null && (viewPager2 = (ViewPager2) activityVideoPlayerBinding2.viewPager) != null) {
                    VideoPlayerActivity.animatePagerTo(videoPlayerActivity, viewPager2, currentItem.intValue() + 1);
                }
            }
        }
    }
}
