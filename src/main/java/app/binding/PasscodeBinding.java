/*
 * Groups four views of a passcode screen as final fields set once by the constructor: a TextView
 * and a FrameLayout for forgotten passcodes, plus the status and passcode custom views. No lookup
 * or null check happens here, so callers pass views they have already found.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeStatusView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeView;

public final class PasscodeBinding {
  public final TextView btnForgotPass;

  public final FrameLayout btnForgotPassContainer;

  public final PasscodeStatusView statusView;

  public final PasscodeView passcodeView;

  public PasscodeBinding(TextView btnForgotPass, FrameLayout btnForgotPassContainer,
      PasscodeStatusView statusView, PasscodeView passcodeView) {
    this.btnForgotPass = btnForgotPass;
    this.btnForgotPassContainer = btnForgotPassContainer;
    this.statusView = statusView;
    this.passcodeView = passcodeView;
  }
}
