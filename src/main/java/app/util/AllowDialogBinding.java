package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * View binding shared by several small layouts. This constructor is the exit sheet's
 * (bottomsheet_exit: its exit button and the native ad container).
 */
public final class AllowDialogBinding {
  public final View rootView;

  public final TextView btnExit;

  public final NativeAdView nativeAdContainer;

  /** The permission prompt's Allow button (dialog_allow); null in the exit sheet. */
  public final Button first;

  public AllowDialogBinding(ConstraintLayout rootView, TextView btnExit,
      NativeAdView nativeAdContainer) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.nativeAdContainer = nativeAdContainer;
    this.first = null;
  }

  private AllowDialogBinding(CardView rootView, Button first) {
    this.rootView = rootView;
    this.btnExit = null;
    this.nativeAdContainer = null;
    this.first = first;
  }

  /** The permission prompt (dialog_allow, AllowDialog): a CardView root and its Allow button. */
  public static AllowDialogBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.layout.dialog_allow, null, false);
    return new AllowDialogBinding((CardView) root, (Button) root.findViewById(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.id.btnAllow));
  }

  public View getRoot() {
    return rootView;
  }
}
