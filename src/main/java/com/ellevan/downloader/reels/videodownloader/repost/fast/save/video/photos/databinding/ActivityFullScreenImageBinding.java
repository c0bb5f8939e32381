/*
 * Binds the activity_full_screen_image layout. inflate builds the view tree and adds it to a
 * parent only when asked. It then hands the root to bind, which looks up the PhotoView by id and
 * stores it beside the FrameLayout root.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityFullScreenImageBinding {
  private final FrameLayout rootView;

  public final PhotoView ivFullscreen;

  private ActivityFullScreenImageBinding(FrameLayout rootView, PhotoView ivFullscreen) {
    this.rootView = rootView;
    this.ivFullscreen = ivFullscreen;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityFullScreenImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFullScreenImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets its layout params, but not attached here; attaching
    // waits for the flag, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static ActivityFullScreenImageBinding bind(View rootView) {
    int id;
    // On a null lookup the break leaves id holding the absent view's id, which the message below
    // then names.
    missingId: {
      id = R.ViewIds.ivFullscreen;
      PhotoView ivFullscreen = (PhotoView) com.bumptech.glide.e_2.v(id, rootView);
      if (ivFullscreen == null) {
        break missingId;
      }
      return new ActivityFullScreenImageBinding((FrameLayout) rootView, ivFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
