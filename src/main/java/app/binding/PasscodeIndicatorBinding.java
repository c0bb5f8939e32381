/*
 * Pairs a FrameLayout with a PasscodeViewWithIndicator as final fields set once by the
 * constructor, which stores both arguments without checking them for null.
 */
package app.binding;

import android.widget.FrameLayout;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeViewWithIndicator;

public final class PasscodeIndicatorBinding {
  public final FrameLayout rootFrame;

  public final PasscodeViewWithIndicator passcodeView;

  public PasscodeIndicatorBinding(FrameLayout rootFrame,
      PasscodeViewWithIndicator passcodeView) {
    this.rootFrame = rootFrame;
    this.passcodeView = passcodeView;
  }
}
