/*
 * Typed references to the views of the fragment_home layout. inflate builds the tree and passes
 * its root to bind. bind checks fourteen ids in a fixed order and builds the binding only if each
 * gives a non-null result; the first null is reported by resource name in a NullPointerException.
 * Of the views passed to the constructor, the root, ad container, clear, download and paste
 * controls, link field, rel layout and both lists are kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentHomeBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout adContainer;

  public final ImageView btnCleartext;

  public final LinearLayout btnDownload;

  public final ImageView btnPaste;

  public final EditText etLink;

  public final RelativeLayout rel;

  public final RecyclerView rvDownloaders;

  public final RecyclerView rvRecentDownloads;

  /**
   * Public, so it can be called without bind, in which case none of bind's null checks run on the
   * arguments.
   */
  public FragmentHomeBinding(ConstraintLayout rootView, FrameLayout adContainer, ImageView btnCleartext, LinearLayout btnDownload, ImageView btnPaste, EditText etLink, ScrollView layout, MaterialCardView layoutRecentDownload, ConstraintLayout mediaList, RelativeLayout rel, ConstraintLayout relativeLayout2, RecyclerView rvDownloaders, RecyclerView rvRecentDownloads, View viewSepetator, View viewSepetator2) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnCleartext = btnCleartext;
    this.btnDownload = btnDownload;
    this.btnPaste = btnPaste;
    this.etLink = etLink;
    this.rel = rel;
    this.rvDownloaders = rvDownloaders;
    this.rvRecentDownloads = rvRecentDownloads;
  }

  /**
   * Returns the exact view passed to bind, cast to ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the caller decides where the root goes.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false defers attaching to the addView below; with
    // attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed check leaves the root already in parent.
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static FragmentHomeBinding bind(View rootView) {
    // Kept outside the label so the failing id survives the break and can be named below.
    int id;
    // A break from any check jumps straight to the throw, skipping every later id and the return.
    missingId: {
      id = R.ViewIds.adContainer;
      // Each of the fourteen ids must give non-null; for example, if et_link gives null, the
      // checks stop there and the message names et_link.
      FrameLayout adContainer = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (adContainer == null) {
        break missingId;
      }
      id = R.ViewIds.btn_cleartext;
      ImageView btnCleartext = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnCleartext == null) {
        break missingId;
      }
      id = R.ViewIds.btn_download;
      LinearLayout btnDownload = (LinearLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.ViewIds.btn_paste;
      ImageView btnPaste = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnPaste == null) {
        break missingId;
      }
      id = R.ViewIds.et_link;
      EditText etLink = (EditText) com.bumptech.glide.e_2.v(id, rootView);
      if (etLink == null) {
        break missingId;
      }
      id = R.ViewIds.layout;
      ScrollView layout = (ScrollView) com.bumptech.glide.e_2.v(id, rootView);
      if (layout == null) {
        break missingId;
      }
      id = R.ViewIds.layout_recentDownload;
      MaterialCardView layoutRecentDownload = (MaterialCardView) com.bumptech.glide.e_2.v(id, rootView);
      if (layoutRecentDownload == null) {
        break missingId;
      }
      id = R.ViewIds.mediaList;
      ConstraintLayout mediaList = (ConstraintLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (mediaList == null) {
        break missingId;
      }
      id = R.ViewIds.rel;
      RelativeLayout rel = (RelativeLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (rel == null) {
        break missingId;
      }
      id = R.ViewIds.relativeLayout2;
      ConstraintLayout relativeLayout2 = (ConstraintLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (relativeLayout2 == null) {
        break missingId;
      }
      id = R.ViewIds.rvDownloaders;
      RecyclerView rvDownloaders = (RecyclerView) com.bumptech.glide.e_2.v(id, rootView);
      if (rvDownloaders == null) {
        break missingId;
      }
      id = R.ViewIds.rvRecentDownloads;
      RecyclerView rvRecentDownloads = (RecyclerView) com.bumptech.glide.e_2.v(id, rootView);
      if (rvRecentDownloads == null) {
        break missingId;
      }
      id = R.ViewIds.viewSepetator;
      // No cast here, so any view type with this id passes.
      View viewSepetator = com.bumptech.glide.e_2.v(id, rootView);
      if (viewSepetator == null) {
        break missingId;
      }
      id = R.ViewIds.viewSepetator2;
      View viewSepetator2 = com.bumptech.glide.e_2.v(id, rootView);
      if (viewSepetator2 == null) {
        break missingId;
      }
      // Only reached when all fourteen checks pass; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adContainer, btnCleartext, btnDownload, btnPaste, etLink, layout, layoutRecentDownload, mediaList, rel, relativeLayout2, rvDownloaders, rvRecentDownloads, viewSepetator, viewSepetator2);
    }
    // Turns the failing id into its "package:type/entry" name; an id with no name makes this throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
