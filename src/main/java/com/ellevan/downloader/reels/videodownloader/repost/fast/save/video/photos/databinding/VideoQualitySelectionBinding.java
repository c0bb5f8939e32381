/*
 * Holds the root ConstraintLayout and seven child views of the video_quality_selection layout as
 * public fields, so callers reach them without their own lookups. inflate inflates the layout
 * detached, adds it to the parent only when asked, then hands it to bind. bind passes each view id
 * with the root to com.bumptech.glide.e_2.v in a fixed order. It builds the binding only when all
 * seven results are non-null; otherwise it throws with the first id that came back null.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class VideoQualitySelectionBinding {
  private final ConstraintLayout rootView;

  public final ImageView plateFormIcon;

  public final TextView textView12;

  public final ImageView imgVideoThumnail;

  public final RecyclerView qualitiesList;

  public final FrameLayout dpAdContainer;

  public final TextView btnShare;

  public final TextView btnDownload;

  private VideoQualitySelectionBinding(ConstraintLayout rootView, ImageView plateFormIcon, TextView textView12, ImageView imgVideoThumnail, RecyclerView qualitiesList, FrameLayout dpAdContainer, TextView btnShare, TextView btnDownload) {
    this.rootView = rootView;
    this.plateFormIcon = plateFormIcon;
    this.textView12 = textView12;
    this.imgVideoThumnail = imgVideoThumnail;
    this.qualitiesList = qualitiesList;
    this.dpAdContainer = dpAdContainer;
    this.btnShare = btnShare;
    this.btnDownload = btnDownload;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoQualitySelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoQualitySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attaching happens only on the next lines. Then parent
    // must not be null.
    View root = inflater.inflate(R.layout.video_quality_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static VideoQualitySelectionBinding bind(View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view whose
    // lookup returned null.
    int id;
    // The labelled block acts as an early exit: any null result breaks to the error path below and
    // skips the constructor. Control leaves the block normally only through its final return.
    missingId: {
      id = R.ViewIds.plateFormIcon;
      ImageView plateFormIcon = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (plateFormIcon == null) {
        break missingId;
      }
      id = R.ViewIds.textView12;
      TextView textView12 = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (textView12 == null) {
        break missingId;
      }
      id = R.ViewIds.imgVideoThumnail;
      ImageView imgVideoThumnail = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (imgVideoThumnail == null) {
        break missingId;
      }
      id = R.ViewIds.qualitiesList;
      RecyclerView qualitiesList = (RecyclerView) com.bumptech.glide.e_2.v(id, rootView);
      if (qualitiesList == null) {
        break missingId;
      }
      id = R.ViewIds.dpAdContainer;
      FrameLayout dpAdContainer = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (dpAdContainer == null) {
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
      // Reached only when all seven results are non-null. The root itself is cast to
      // ConstraintLayout, so a root of another type throws ClassCastException.
      return new VideoQualitySelectionBinding((ConstraintLayout) rootView, plateFormIcon, textView12, imgVideoThumnail, qualitiesList, dpAdContainer, btnShare, btnDownload);
    }
    // getResourceName turns the numeric id back into its package:type/name form. A null btnShare,
    // for example, yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
