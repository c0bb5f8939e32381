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
 * (bottomsheet_exit: its exit button and the native ad container); the second is the permission
 * dialog's (dialog_allow: its card and its Allow button, first); the third a downloader button row's.
 */
public final class AllowDialogBinding {
  public final View rootView;

  public final TextView btnExit;

  public final NativeAdView nativeAdContainer;

  /** The permission prompt's Allow button (dialog_allow); null in the exit sheet. */
  public final Button first;

  /** A downloader button row's icon and name (adapter_item_downloaders, kind 25). */
  public final View imgDownloaderIcon;

  public final View txtDownloaderName;

  /** Which layout this binding holds: 25 for a downloader button row, 0 otherwise. */
  public final int kind;

  public AllowDialogBinding(ConstraintLayout rootView, TextView btnExit,
      NativeAdView nativeAdContainer) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.nativeAdContainer = nativeAdContainer;
    this.first = null;
    this.imgDownloaderIcon = null;
    this.txtDownloaderName = null;
    this.kind = 0;
  }

  /** A downloader button row; flags is unused. */
  public AllowDialogBinding(ConstraintLayout rootView, View imgDownloaderIcon,
      View txtDownloaderName, int kind, int flags) {
    this.rootView = rootView;
    this.btnExit = null;
    this.nativeAdContainer = null;
    this.first = null;
    this.imgDownloaderIcon = imgDownloaderIcon;
    this.txtDownloaderName = txtDownloaderName;
    this.kind = kind;
  }

  public AllowDialogBinding(CardView rootView, Button first) {
    this.rootView = rootView;
    this.btnExit = null;
    this.nativeAdContainer = null;
    this.first = first;
    this.imgDownloaderIcon = null;
    this.txtDownloaderName = null;
    this.kind = 0;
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
