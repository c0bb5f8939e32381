package gb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutStatusFragmentBinding {
  private final ConstraintLayout rootView;

  public final TabLayout bottomNavigationExHome;

  public final ViewPager viewPager;

  public final ConstraintLayout clMainAd;

  private LayoutStatusFragmentBinding(ConstraintLayout rootView, TabLayout bottomNavigationExHome, ViewPager viewPager, ConstraintLayout clMainAd) {
    this.rootView = rootView;
    this.bottomNavigationExHome = bottomNavigationExHome;
    this.viewPager = viewPager;
    this.clMainAd = clMainAd;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutStatusFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStatusFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static LayoutStatusFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.bottomNavigationExHome;
      TabLayout bottomNavigationExHome = (TabLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (bottomNavigationExHome == null) {
        break missingId;
      }
      id = R.ViewIds.viewPager;
      ViewPager viewPager = (ViewPager) com.bumptech.glide.e_2.v(id, rootView);
      if (viewPager == null) {
        break missingId;
      }
      id = R.ViewIds.clMainAd;
      ConstraintLayout clMainAd = (ConstraintLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (clMainAd == null) {
        break missingId;
      }
      return new LayoutStatusFragmentBinding((ConstraintLayout) rootView, bottomNavigationExHome, viewPager, clMainAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
