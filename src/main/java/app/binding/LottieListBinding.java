package app.binding;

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

/**
 * Shared by two layouts with different widgets behind the same names. startGuideline is a
 * RecyclerView in one and a Guideline in the other; endGuideline is a SwipeRefreshLayout or a
 * Guideline. Cast only after knowing which constructor was used.
 */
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
   * Here toolbarView and iconImage are ImageViews, and placeholderView is a FrameLayout.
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
   * Here toolbarView is an AppCompatButton, and both iconImage and placeholderView are
   * LottieAnimationViews. The two constructors take their arguments in unrelated orders.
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
}
