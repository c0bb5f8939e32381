package app.util;

import android.view.View;
import android.widget.TextView;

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

  public AllowDialogBinding(ConstraintLayout rootView, TextView btnExit,
      NativeAdView nativeAdContainer) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.nativeAdContainer = nativeAdContainer;
  }

  public View getRoot() {
    return rootView;
  }
}
