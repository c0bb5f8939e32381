/*
 * Binds two popup layouts of the same shape into one class: a CardView root, three TextViews and
 * three plain Views. inflateLockVideo and inflatePrivateVideos differ only in the layout they
 * inflate, the id of their first button and the variant number they pass. The constructor drops
 * that variant, so once built, nothing records which popup the object came from. Each factory
 * resolves its six ids in a fixed order and throws NullPointerException with the resource name of
 * the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class LockPopupBinding {
  public final CardView rootCard;

  /**
   * Holds btnLockVideo or btnUnLockVideo, depending on which factory built the object.
   */
  public final TextView lockButton;

  public final TextView deleteText;

  public final TextView playText;

  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;

  // variant is not stored; it only tells apart the two popup layouts
  public LockPopupBinding(CardView rootCard, TextView lockButton, TextView deleteText,
      TextView playText, View firstDivider, View secondDivider, View thirdDivider, int variant) {
    this.rootCard = rootCard;
    this.lockButton = lockButton;
    this.deleteText = deleteText;
    this.playText = playText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  public static LockPopupBinding inflateLockVideo(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the card has no parent until something adds it.
    View root = inflater.inflate(R.layout.popup_lock_video, null, false);
    int id;
    // Each step sets id before its lookup, so a break carries the id that failed and the later ids
    // are never tried.
    missingId: {
      id = R.ViewIds.btnLockVideo;
      TextView btnLockVideo = (TextView) com.bumptech.glide.e_2.v(R.ViewIds.btnLockVideo, root);
      if (btnLockVideo == null) {
        break missingId;
      }
      id = R.ViewIds.txtDelete;
      TextView txtDelete = (TextView) com.bumptech.glide.e_2.v(R.ViewIds.txtDelete, root);
      if (txtDelete == null) {
        break missingId;
      }
      id = R.ViewIds.txtPlayVideo;
      TextView txtPlayVideo = (TextView) com.bumptech.glide.e_2.v(R.ViewIds.txtPlayVideo, root);
      if (txtPlayVideo == null) {
        break missingId;
      }
      id = R.ViewIds.view21;
      View view21 = com.bumptech.glide.e_2.v(R.ViewIds.view21, root);
      if (view21 == null) {
        break missingId;
      }
      id = R.ViewIds.view22;
      View view22 = com.bumptech.glide.e_2.v(R.ViewIds.view22, root);
      if (view22 == null) {
        break missingId;
      }
      id = R.ViewIds.view23;
      View view23 = com.bumptech.glide.e_2.v(R.ViewIds.view23, root);
      if (view23 == null) {
        break missingId;
      }
      // The root itself is cast to CardView; if the layout's top view were another type, this
      // throws ClassCastException. Variant 0 is passed but not kept.
      return new LockPopupBinding((CardView) root, btnLockVideo, txtDelete, txtPlayVideo, view21, view22, view23, 0);
    }
    // Reached only by a break, never after the return; getResourceName gives the full name of the
    // failing id for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LockPopupBinding inflatePrivateVideos(LayoutInflater inflater) {
    // Same steps as inflateLockVideo, apart from this layout and the first id.
    View root = inflater.inflate(R.layout.popup_private_videos, null, false);
    int id;
    missingId: {
      // The unlock button fills the lockButton field, so callers read the same field for both
      // popups.
      id = R.ViewIds.btnUnLockVideo;
      TextView btnUnLockVideo = (TextView) com.bumptech.glide.e_2.v(R.ViewIds.btnUnLockVideo, root);
      if (btnUnLockVideo == null) {
        break missingId;
      }
      id = R.ViewIds.txtDelete;
      TextView txtDelete = (TextView) com.bumptech.glide.e_2.v(R.ViewIds.txtDelete, root);
      if (txtDelete == null) {
        break missingId;
      }
      id = R.ViewIds.txtPlayVideo;
      TextView txtPlayVideo = (TextView) com.bumptech.glide.e_2.v(R.ViewIds.txtPlayVideo, root);
      if (txtPlayVideo == null) {
        break missingId;
      }
      id = R.ViewIds.view21;
      View view21 = com.bumptech.glide.e_2.v(R.ViewIds.view21, root);
      if (view21 == null) {
        break missingId;
      }
      id = R.ViewIds.view22;
      View view22 = com.bumptech.glide.e_2.v(R.ViewIds.view22, root);
      if (view22 == null) {
        break missingId;
      }
      id = R.ViewIds.view23;
      View view23 = com.bumptech.glide.e_2.v(R.ViewIds.view23, root);
      if (view23 == null) {
        break missingId;
      }
      // Variant 1 is passed and discarded, as 0 is in inflateLockVideo.
      return new LockPopupBinding((CardView) root, btnUnLockVideo, txtDelete, txtPlayVideo, view21, view22, view23, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
