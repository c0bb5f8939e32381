/*
 * Binds the bottom_sheet_downloaded_sort layout: a ConstraintLayout root with the checkbox
 * ImageView, a LinearLayout and the sortList RecyclerView. inflate builds the tree and attaches it
 * to parent only when asked. bind then resolves the three views by id in declaration order and
 * fails on the first one absent.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class BottomSheetDownloadedSortBinding {
  private final ConstraintLayout rootView;

  public final ImageView checkbox;

  public final LinearLayout linearLayout;

  public final RecyclerView sortList;

  private BottomSheetDownloadedSortBinding(ConstraintLayout rootView, ImageView checkbox, LinearLayout linearLayout, RecyclerView sortList) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.linearLayout = linearLayout;
    this.sortList = sortList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetDownloadedSortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetDownloadedSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_downloaded_sort, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static BottomSheetDownloadedSortBinding bind(View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first
    // missing view: with checkbox present and linearLayout absent, the message names linearLayout
    // and sortList is never looked up.
    int id;
    missingId: {
      id = R.ViewIds.checkbox;
      ImageView checkbox = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (checkbox == null) {
        break missingId;
      }
      id = R.ViewIds.linearLayout;
      LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (linearLayout == null) {
        break missingId;
      }
      id = R.ViewIds.sortList;
      RecyclerView sortList = (RecyclerView) com.bumptech.glide.e_2.v(id, rootView);
      if (sortList == null) {
        break missingId;
      }
      // Reached only when all three lookups returned views; the cast assumes a ConstraintLayout
      // root.
      return new BottomSheetDownloadedSortBinding((ConstraintLayout) rootView, checkbox, linearLayout, sortList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
