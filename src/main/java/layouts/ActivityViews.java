/*
 * Binds the views of one vault list row: bind reads eight child views by id in a fixed order,
 * throws on the first one that comes back null, and casts each into the typed public field that
 * the row's code reads.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

/** A row of the vault's lists (item_downloads_locker). */
public final class ActivityViews {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageView imgItemType;

  public final ImageView videoThumnail;

  public final TextView natureVide;

  public final View audioAnimationPlaceholder;

  public final TextView txtMediaSize;

  public final ImageView threeDots;

  public final ImageView btnTic;

  private ActivityViews(ConstraintLayout rootView, ConstraintLayout container, ImageView imgItemType,
      ImageView videoThumnail, TextView natureVide, View audioAnimationPlaceholder,
      TextView txtMediaSize, ImageView threeDots, ImageView btnTic) {
    this.rootView = rootView;
    this.container = container;
    this.imgItemType = imgItemType;
    this.videoThumnail = videoThumnail;
    this.natureVide = natureVide;
    this.audioAnimationPlaceholder = audioAnimationPlaceholder;
    this.txtMediaSize = txtMediaSize;
    this.threeDots = threeDots;
    this.btnTic = btnTic;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static ActivityViews bind(View rootView) {
    // The order of these ids is the order of the casts below: views[0] becomes container, views[3]
    // natureVide and views[7] btnTic, so adding or moving an id means moving its cast too.
    int[] ids = {R.id.container, R.id.imgItemType, R.id.videoThumnail, R.id.natureVide,
        R.id.audioAnimationPlaceholder, R.id.txtMediaSize, R.id.threeDots, R.id.btnTic};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = com.bumptech.glide.e_2.v(ids[i], rootView);
      if (views[i] == null) {
        // The loop stops at the first null, so a second absent view goes unreported until the
        // first one exists.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // rootView itself is cast to ConstraintLayout, so a row root of another type fails here with
    // ClassCastException.
    return new ActivityViews((ConstraintLayout) rootView, (ConstraintLayout) views[0], (ImageView) views[1],
        (ImageView) views[2], (TextView) views[3], views[4], (TextView) views[5], (ImageView) views[6],
        (ImageView) views[7]);
  }
}
