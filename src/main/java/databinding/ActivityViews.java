/*
 * Wraps the activity_views layout in a holder with one typed field per child view, each looked up
 * once in bind. inflate creates the root without attaching it, adds it to parent only if asked,
 * then binds it. bind checks the eight ids in turn, and the first one e_2.v gives null for ends
 * the labelled block. No holder is ever built with only some of its views found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class ActivityViews {
  private final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final TextView txtCounter;

  public final ViewPager viewPager;

  public final CardView cvImgSave;

  public final ImageView btnDownload;

  public final ImageView ticAlreadySaved;

  public final ImageView delFullImg;

  public final ImageView btnSharepost;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * view.
   */
  private ActivityViews(ConstraintLayout rootView, ImageView btnBack, TextView txtCounter, ViewPager viewPager, CardView cvImgSave, ImageView btnDownload, ImageView ticAlreadySaved, ImageView delFullImg, ImageView btnSharepost) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.txtCounter = txtCounter;
    this.viewPager = viewPager;
    this.cvImgSave = cvImgSave;
    this.btnDownload = btnDownload;
    this.ticAlreadySaved = ticAlreadySaved;
    this.delFullImg = delFullImg;
    this.btnSharepost = btnSharepost;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityViews inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params and the root is not yet added.
    // Attachment, if asked for, happens on the next lines by hand.
    View root = inflater.inflate(R.layout.activity_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static ActivityViews bind(View rootView) {
    int id;
    // Each break in this labelled block skips the return and jumps to the throw below, with id
    // still holding the id that failed.
    missingId: {
      id = R.ViewIds.btnBack;
      // The casts assume the layout's view types. A view of another class throws
      // ClassCastException instead of the missing-view error.
      ImageView btnBack = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnBack == null) {
        break missingId;
      }
      id = R.ViewIds.txtCounter;
      TextView txtCounter = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (txtCounter == null) {
        break missingId;
      }
      id = R.ViewIds.viewPager;
      ViewPager viewPager = (ViewPager) com.bumptech.glide.e_2.v(id, rootView);
      if (viewPager == null) {
        break missingId;
      }
      id = R.ViewIds.cvImgSave;
      CardView cvImgSave = (CardView) com.bumptech.glide.e_2.v(id, rootView);
      if (cvImgSave == null) {
        break missingId;
      }
      id = R.ViewIds.btnDownload;
      ImageView btnDownload = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.ViewIds.ticAlreadySaved;
      ImageView ticAlreadySaved = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (ticAlreadySaved == null) {
        break missingId;
      }
      id = R.ViewIds.delFullImg;
      ImageView delFullImg = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (delFullImg == null) {
        break missingId;
      }
      id = R.ViewIds.btnSharepost;
      ImageView btnSharepost = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnSharepost == null) {
        break missingId;
      }
      return new ActivityViews((ConstraintLayout) rootView, btnBack, txtCounter, viewPager, cvImgSave, btnDownload, ticAlreadySaved, delFullImg, btnSharepost);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
