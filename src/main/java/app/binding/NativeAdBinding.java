/*
 * Holds views for two layouts under one set of final fields, typed widely (View, ViewGroup) where
 * the two layouts put different widgets under the same field. bind takes an already inflated row,
 * resolves eighteen ids in a fixed order and builds the first form, using the row itself as
 * rootFrame. The first id found null stops the work and raises NullPointerException with its
 * resource name. This class has no factory for the second constructor, which takes a NativeAdView
 * and a ShimmerFrameLayout among its arguments, so it is called directly with views found
 * elsewhere.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class NativeAdBinding {
  public final FrameLayout rootFrame;

  public final ViewGroup contentGroup;

  public final FrameLayout shimmerFrame;

  public final ImageView mediaImage;

  public final ImageView iconImage;

  public final CardView cardView;

  public final ImageView starImage;

  public final ImageView badgeImage;

  public final ImageView thumbImage;

  public final View divider;

  public final ViewGroup actionGroup;

  public final View headlineView;

  public final View bodyView;

  public final FrameLayout mediaFrame;

  public final View callToActionView;

  public final TextView titleText;

  public final TextView advertiserText;

  public final TextView priceText;

  public final View closeIcon;

  /**
   * Row layout: headlineView receives a ProgressBar; divider, callToActionView and closeIcon
   * receive ImageViews; contentGroup receives a LinearLayout. Casts written for the other layout
   * fail on these objects.
   */
  public NativeAdBinding(FrameLayout rootFrame, LinearLayout contentGroup, FrameLayout shimmerFrame,
      ImageView mediaImage, ImageView iconImage, CardView cardView, ImageView starImage,
      ImageView badgeImage, ImageView thumbImage, ImageView divider, FrameLayout actionGroup,
      ProgressBar headlineView, FrameLayout bodyView, FrameLayout mediaFrame,
      ImageView callToActionView, TextView titleText, TextView advertiserText, TextView priceText,
      ImageView closeIcon) {
    this.rootFrame = rootFrame;
    this.contentGroup = contentGroup;
    this.shimmerFrame = shimmerFrame;
    this.mediaImage = mediaImage;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.starImage = starImage;
    this.badgeImage = badgeImage;
    this.thumbImage = thumbImage;
    this.divider = divider;
    this.actionGroup = actionGroup;
    this.headlineView = headlineView;
    this.bodyView = bodyView;
    this.mediaFrame = mediaFrame;
    this.callToActionView = callToActionView;
    this.titleText = titleText;
    this.advertiserText = advertiserText;
    this.priceText = priceText;
    this.closeIcon = closeIcon;
  }

  /**
   * Second layout: callToActionView holds a NativeAdView, mediaFrame a ShimmerFrameLayout,
   * closeIcon a RecyclerView and bodyView a TextView. rootFrame arrives here as the tenth argument
   * instead of being the bound root.
   */
  public NativeAdBinding(ConstraintLayout contentGroup, ImageView mediaImage, ImageView iconImage,
      ImageView starImage, ImageView badgeImage, CardView cardView, TextView titleText,
      ShimmerFrameLayout mediaFrame, ConstraintLayout divider, FrameLayout rootFrame,
      ImageView thumbImage, FrameLayout shimmerFrame, NativeAdView callToActionView,
      TextView advertiserText, RecyclerView closeIcon, ConstraintLayout actionGroup,
      TextView priceText, TextView bodyView, ConstraintLayout headlineView) {
    this.contentGroup = contentGroup;
    this.mediaImage = mediaImage;
    this.iconImage = iconImage;
    this.starImage = starImage;
    this.badgeImage = badgeImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.mediaFrame = mediaFrame;
    this.divider = divider;
    this.rootFrame = rootFrame;
    this.thumbImage = thumbImage;
    this.shimmerFrame = shimmerFrame;
    this.callToActionView = callToActionView;
    this.advertiserText = advertiserText;
    this.closeIcon = closeIcon;
    this.actionGroup = actionGroup;
    this.priceText = priceText;
    this.bodyView = bodyView;
    this.headlineView = headlineView;
  }

  /**
   * Binds a row of the downloads list (item_downloads_new), the layout of the first constructor.
   * Throws NullPointerException naming the first required view that is absent.
   */
  public static NativeAdBinding bind(View rootView) {
    // id is set before each lookup so that, on a break, it still names the view that was null;
    // views after it are never looked up.
    int id;
    missingId: {
      id = R.ViewIds.contentGroup;
      // Cast to LinearLayout; if the view under this id had another type, a ClassCastException is
      // thrown instead of the missing-view message.
      LinearLayout contentGroup = (LinearLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.ViewIds.shimmerFrame;
      FrameLayout shimmerFrame = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (shimmerFrame == null) {
        break missingId;
      }
      id = R.ViewIds.mediaImage;
      ImageView mediaImage = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (mediaImage == null) {
        break missingId;
      }
      id = R.ViewIds.iconImage;
      ImageView iconImage = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (iconImage == null) {
        break missingId;
      }
      id = R.ViewIds.cardView;
      CardView cardView = (CardView) com.bumptech.glide.e_2.v(id, rootView);
      if (cardView == null) {
        break missingId;
      }
      id = R.ViewIds.starImage;
      ImageView starImage = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (starImage == null) {
        break missingId;
      }
      id = R.ViewIds.badgeImage;
      ImageView badgeImage = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (badgeImage == null) {
        break missingId;
      }
      id = R.ViewIds.thumbImage;
      ImageView thumbImage = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (thumbImage == null) {
        break missingId;
      }
      id = R.ViewIds.divider;
      ImageView divider = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (divider == null) {
        break missingId;
      }
      id = R.ViewIds.actionGroup;
      FrameLayout actionGroup = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (actionGroup == null) {
        break missingId;
      }
      id = R.ViewIds.headlineView;
      // A ProgressBar is required under this id, and it is stored in the View-typed headlineView
      // field.
      ProgressBar headlineView = (ProgressBar) com.bumptech.glide.e_2.v(id, rootView);
      if (headlineView == null) {
        break missingId;
      }
      id = R.ViewIds.bodyView;
      FrameLayout bodyView = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (bodyView == null) {
        break missingId;
      }
      id = R.ViewIds.mediaFrame;
      FrameLayout mediaFrame = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (mediaFrame == null) {
        break missingId;
      }
      id = R.ViewIds.callToActionView;
      ImageView callToActionView = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (callToActionView == null) {
        break missingId;
      }
      id = R.ViewIds.titleText;
      TextView titleText = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (titleText == null) {
        break missingId;
      }
      id = R.ViewIds.advertiserText;
      TextView advertiserText = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (advertiserText == null) {
        break missingId;
      }
      id = R.ViewIds.priceText;
      TextView priceText = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (priceText == null) {
        break missingId;
      }
      id = R.ViewIds.closeIcon;
      ImageView closeIcon = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }
      // rootView itself becomes rootFrame through a FrameLayout cast, so bind works only on rows
      // whose top view is a FrameLayout. The other eighteen views follow the first constructor's
      // argument order.
      return new NativeAdBinding((FrameLayout) rootView, contentGroup, shimmerFrame, mediaImage,
          iconImage, cardView, starImage, badgeImage, thumbImage, divider, actionGroup, headlineView,
          bodyView, mediaFrame, callToActionView, titleText, advertiserText, priceText, closeIcon);
    }
    // Example: with every view present except priceText, sixteen lookups pass, id holds
    // R.ViewIds.priceText at the break, and the message ends with that name; closeIcon is never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
