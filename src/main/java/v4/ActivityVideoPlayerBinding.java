package v4;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

/**
 * Serves the video player screen (activity_video_player, inflate) and the settings tab
 * (fragment_settings_new_ui, built by its fragment with kind 29); the payload tasks keep their
 * kind and last sent payload in kind and data. Fields a role lacks stay null.
 */
public final class ActivityVideoPlayerBinding {
  public final int kind;

  public Object data;

  public final ConstraintLayout rootView;

  public final View settingOptionsList;

  public final View viewPager;

  public ActivityVideoPlayerBinding(int kind, ConstraintLayout rootView,
      RecyclerView settingOptionsList) {
    this.kind = kind;
    this.rootView = rootView;
    this.settingOptionsList = settingOptionsList;
    this.viewPager = null;
  }

  private ActivityVideoPlayerBinding(ConstraintLayout rootView, ViewPager2 viewPager) {
    this.kind = 0;
    this.rootView = rootView;
    this.settingOptionsList = null;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the player screen with no parent.
   * Throws NullPointerException naming the first required view that is absent.
   */
  public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_video_player, null, false);
    int id = R.ViewIds.viewPager;
    ViewPager2 viewPager = (ViewPager2) com.bumptech.glide.e_2.v(id, root);
    if (viewPager == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityVideoPlayerBinding((ConstraintLayout) root, viewPager);
  }
}
