/*
 * Binds the adapter_guide_item layout, a FrameLayout holding the ImageView imgGuide. inflate
 * builds the tree and attaches it to parent only when asked, and bind then resolves imgGuide by
 * id.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class AdapterGuideItemBinding {
  private final FrameLayout rootView;

  public final ImageView imgGuide;

  private AdapterGuideItemBinding(FrameLayout rootView, ImageView imgGuide) {
    this.rootView = rootView;
    this.imgGuide = imgGuide;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one.
   */
  public static AdapterGuideItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterGuideItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static AdapterGuideItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.imgGuide;
      ImageView imgGuide = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (imgGuide == null) {
        break missingId;
      }
      // The root is cast to FrameLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new AdapterGuideItemBinding((FrameLayout) rootView, imgGuide);
    }
    // Reached only after a break; getResourceName turns the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
