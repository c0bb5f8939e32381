/*
 * Binds the bs_insta_video_quality_selection layout: a ConstraintLayout root with the TextView
 * textView23, a nested exitShimmerLayout binding, a FrameLayout, the qualitiesList RecyclerView
 * and the share and download TextViews. inflate builds the tree and attaches it only when asked.
 * bind resolves the six ids in order and throws on the first that is absent.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class BsInstaVideoQualitySelectionBinding {
  private final ConstraintLayout rootView;

  public final TextView textView23;

  /**
   * Holds its own binding of the views under the exitShimmerLayout id, not a single view.
   */
  public final ExitShimmerLayoutBinding exitShimmerLayout;

  public final FrameLayout frameLayout5;

  public final RecyclerView qualitiesList;

  public final TextView btnShare;

  public final TextView btnDownload;

  private BsInstaVideoQualitySelectionBinding(ConstraintLayout rootView, TextView textView23, ExitShimmerLayoutBinding exitShimmerLayout, FrameLayout frameLayout5, RecyclerView qualitiesList, TextView btnShare, TextView btnDownload) {
    this.rootView = rootView;
    this.textView23 = textView23;
    this.exitShimmerLayout = exitShimmerLayout;
    this.frameLayout5 = frameLayout5;
    this.qualitiesList = qualitiesList;
    this.btnShare = btnShare;
    this.btnDownload = btnDownload;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BsInstaVideoQualitySelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BsInstaVideoQualitySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_insta_video_quality_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static BsInstaVideoQualitySelectionBinding bind(View rootView) {
    // id tracks the lookup in progress, and a null from any of the six lookups breaks out with it
    // set; for example, a missing btnShare after four found views gives a message naming btnShare.
    int id;
    missingId: {
      id = R.ViewIds.textView23;
      TextView textView23 = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (textView23 == null) {
        break missingId;
      }
      id = R.ViewIds.exitShimmerLayout;
      // Looked up as a plain View because its children are bound separately by
      // ExitShimmerLayoutBinding.bind.
      View exitShimmerLayoutView = com.bumptech.glide.e_2.v(id, rootView);
      if (exitShimmerLayoutView == null) {
        break missingId;
      }
      // Anything this nested bind throws escapes directly, before frameLayout5 is looked up,
      // rather than through the missing-id message below.
      ExitShimmerLayoutBinding exitShimmerLayout = ExitShimmerLayoutBinding.bind(exitShimmerLayoutView);
      id = R.ViewIds.frameLayout5;
      FrameLayout frameLayout5 = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (frameLayout5 == null) {
        break missingId;
      }
      id = R.ViewIds.qualitiesList;
      RecyclerView qualitiesList = (RecyclerView) com.bumptech.glide.e_2.v(id, rootView);
      if (qualitiesList == null) {
        break missingId;
      }
      id = R.ViewIds.btnShare;
      TextView btnShare = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnShare == null) {
        break missingId;
      }
      id = R.ViewIds.btnDownload;
      TextView btnDownload = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnDownload == null) {
        break missingId;
      }
      // Reached only when all six lookups returned views; the root is cast to ConstraintLayout.
      return new BsInstaVideoQualitySelectionBinding((ConstraintLayout) rootView, textView23, exitShimmerLayout, frameLayout5, qualitiesList, btnShare, btnDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
