/*
 * Wraps the popup_downloaded_item layout: a LinearLayout root and seven TextViews, first to
 * seventh. inflate builds the layout, adds it to a parent if asked, and passes it to bind. bind
 * casts the root and finds each option by id. The private constructor sets all eight references
 * once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

/**
 * The downloaded row's popup menu (popup_downloaded_item): seven options, top to bottom.
 */
public final class NativeAdBinding {
  private final LinearLayout rootView;

  public final TextView optionOne;

  public final TextView optionTwo;

  public final TextView optionThree;

  public final TextView optionFour;

  public final TextView optionFive;

  public final TextView optionSix;

  public final TextView optionSeven;

  private NativeAdBinding(LinearLayout rootView, TextView optionOne, TextView optionTwo,
      TextView optionThree, TextView optionFour, TextView optionFive, TextView optionSix,
      TextView optionSeven) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.optionSeven = optionSeven;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NativeAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the root itself comes back and its layout params
    // still come from parent. The root is added to the parent by hand only when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.popup_downloaded_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NativeAdBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here. An id missing from the
    // layout leaves that option null.
    return new NativeAdBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.optionOne),
        (TextView) rootView.findViewById(R.id.optionTwo),
        (TextView) rootView.findViewById(R.id.optionThree),
        (TextView) rootView.findViewById(R.id.optionFour),
        (TextView) rootView.findViewById(R.id.optionFive),
        (TextView) rootView.findViewById(R.id.optionSix),
        (TextView) rootView.findViewById(R.id.optionSeven));
  }
}
