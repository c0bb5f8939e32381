/*
 * Wraps the inflated exit_shimmer_layout, whose root is a ShimmerFrameLayout, and returns that
 * root through getRoot. Both inflate overloads inflate without attaching, add the view to the
 * parent themselves when asked, then go through bind.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ExitShimmerLayoutBinding {
  private final ShimmerFrameLayout rootView;

  private ExitShimmerLayoutBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  public static ExitShimmerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExitShimmerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the view is added on the next
    // line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.exit_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExitShimmerLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails this cast with ClassCastException.
    return new ExitShimmerLayoutBinding((ShimmerFrameLayout) rootView);
  }
}
