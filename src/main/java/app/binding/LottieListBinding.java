/*
 * Holds views for two layouts under one set of final fields. The first constructor takes a list
 * screen with a RecyclerView and a SwipeRefreshLayout; the second takes the splash screen with
 * Lottie animations and guidelines. inflate builds only the second form: it resolves thirteen ids
 * in order and throws NullPointerException naming the first one that is absent. Because the two
 * constructors put different widget types in the same field, startGuideline and endGuideline are
 * typed View. getRoot returns contentLayout, which is the inflated root only for objects built by
 * inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class LottieListBinding {
  public final FrameLayout headerFrame;

  public final ConstraintLayout contentLayout;

  public final FrameLayout emptyFrame;

  public final FrameLayout loadingFrame;

  public final ConstraintLayout bottomLayout;

  public final FrameLayout fabFrame;

  public final View toolbarView;

  public final ImageView iconImage;

  public final View placeholderView;

  public final View startGuideline;

  public final View endGuideline;

  public final TextView titleText;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayoutCard;

  /**
   * List layout: startGuideline receives a RecyclerView and endGuideline a SwipeRefreshLayout, and
   * toolbarView and iconImage are both plain ImageViews. contentLayout here is the second
   * argument.
   */
  public LottieListBinding(FrameLayout headerFrame, ConstraintLayout contentLayout,
      FrameLayout emptyFrame, FrameLayout loadingFrame, ConstraintLayout bottomLayout,
      FrameLayout fabFrame, ImageView toolbarView, ImageView iconImage,
      FrameLayout placeholderView, RecyclerView startGuideline, SwipeRefreshLayout endGuideline,
      TextView titleText, ConstraintLayout topLayout, ConstraintLayout bottomLayoutCard) {
    this.headerFrame = headerFrame;
    this.contentLayout = contentLayout;
    this.emptyFrame = emptyFrame;
    this.loadingFrame = loadingFrame;
    this.bottomLayout = bottomLayout;
    this.fabFrame = fabFrame;
    this.toolbarView = toolbarView;
    this.iconImage = iconImage;
    this.placeholderView = placeholderView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.bottomLayoutCard = bottomLayoutCard;
  }

  /**
   * Splash layout: the first argument, which inflate passes as the inflated root, is stored as
   * contentLayout. iconImage and placeholderView hold LottieAnimationViews, which fit the
   * ImageView and View fields.
   */
  public LottieListBinding(ConstraintLayout contentLayout, ConstraintLayout bottomLayout,
      AppCompatButton toolbarView, FrameLayout headerFrame, LottieAnimationView iconImage,
      Guideline startGuideline, Guideline endGuideline, ConstraintLayout topLayout,
      FrameLayout emptyFrame, LottieAnimationView placeholderView, FrameLayout loadingFrame,
      ConstraintLayout bottomLayoutCard, FrameLayout fabFrame, TextView titleText) {
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.toolbarView = toolbarView;
    this.headerFrame = headerFrame;
    this.iconImage = iconImage;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.topLayout = topLayout;
    this.emptyFrame = emptyFrame;
    this.placeholderView = placeholderView;
    this.loadingFrame = loadingFrame;
    this.bottomLayoutCard = bottomLayoutCard;
    this.fabFrame = fabFrame;
    this.titleText = titleText;
  }

  /** The splash screen's root, the layout of the second constructor. */
  public ConstraintLayout getRoot() {
    // For objects from the first constructor, this returns that constructor's second argument, not
    // headerFrame.
    return contentLayout;
  }

  /**
   * Inflates the splash screen (activity_splash) with no parent.
   * Throws NullPointerException naming the first required view that is absent.
   */
  public static LottieListBinding inflate(LayoutInflater inflater) {
    // Passing no parent and false for attach means the returned root stands alone until added to a
    // window or container.
    View root = inflater.inflate(R.layout.activity_splash, null, false);
    int id;
    // id is reassigned before every lookup, so when a check breaks out, id names the view that was
    // null. The order of these steps decides which missing view is reported when several are
    // absent.
    missingId: {
      id = R.ViewIds.bottomLayout;
      // The id variable itself is passed to the lookup, so the id checked and the id reported can
      // never differ.
      ConstraintLayout bottomLayout = (ConstraintLayout) com.bumptech.glide.e_2.v(id, root);
      if (bottomLayout == null) {
        break missingId;
      }
      id = R.ViewIds.toolbarView;
      AppCompatButton toolbarView = (AppCompatButton) com.bumptech.glide.e_2.v(id, root);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.ViewIds.headerFrame;
      FrameLayout headerFrame = (FrameLayout) com.bumptech.glide.e_2.v(id, root);
      if (headerFrame == null) {
        break missingId;
      }
      id = R.ViewIds.iconImage;
      // Cast to LottieAnimationView; a different view type under this id throws ClassCastException
      // here instead of the missing-view error.
      LottieAnimationView iconImage = (LottieAnimationView) com.bumptech.glide.e_2.v(id, root);
      if (iconImage == null) {
        break missingId;
      }
      id = R.ViewIds.startGuideline;
      // The two guidelines are required like every other view here; a layout without either one
      // fails with the missing-view error.
      Guideline startGuideline = (Guideline) com.bumptech.glide.e_2.v(id, root);
      if (startGuideline == null) {
        break missingId;
      }
      id = R.ViewIds.endGuideline;
      Guideline endGuideline = (Guideline) com.bumptech.glide.e_2.v(id, root);
      if (endGuideline == null) {
        break missingId;
      }
      id = R.ViewIds.topLayout;
      ConstraintLayout topLayout = (ConstraintLayout) com.bumptech.glide.e_2.v(id, root);
      if (topLayout == null) {
        break missingId;
      }
      id = R.ViewIds.emptyFrame;
      FrameLayout emptyFrame = (FrameLayout) com.bumptech.glide.e_2.v(id, root);
      if (emptyFrame == null) {
        break missingId;
      }
      id = R.ViewIds.placeholderView;
      LottieAnimationView placeholderView = (LottieAnimationView) com.bumptech.glide.e_2.v(id, root);
      if (placeholderView == null) {
        break missingId;
      }
      id = R.ViewIds.loadingFrame;
      FrameLayout loadingFrame = (FrameLayout) com.bumptech.glide.e_2.v(id, root);
      if (loadingFrame == null) {
        break missingId;
      }
      id = R.ViewIds.bottomLayoutCard;
      ConstraintLayout bottomLayoutCard = (ConstraintLayout) com.bumptech.glide.e_2.v(id, root);
      if (bottomLayoutCard == null) {
        break missingId;
      }
      id = R.ViewIds.fabFrame;
      FrameLayout fabFrame = (FrameLayout) com.bumptech.glide.e_2.v(id, root);
      if (fabFrame == null) {
        break missingId;
      }
      id = R.ViewIds.titleText;
      TextView titleText = (TextView) com.bumptech.glide.e_2.v(id, root);
      if (titleText == null) {
        break missingId;
      }
      // root is cast to ConstraintLayout and becomes contentLayout, which getRoot returns. The
      // other twelve views follow the second constructor's argument order, not the field order.
      return new LottieListBinding((ConstraintLayout) root, bottomLayout, toolbarView, headerFrame,
          iconImage, startGuideline, endGuideline, topLayout, emptyFrame, placeholderView,
          loadingFrame, bottomLayoutCard, fabFrame, titleText);
    }
    // Example: if topLayout were absent, the six earlier lookups pass, id holds
    // R.ViewIds.topLayout at the break, and the message ends with that id's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
