/*
 * Shows a text prompt above a line of dots that tracks how many digits a PasscodeView holds.
 * setupWithPassCodeView adds this view to the pad's listeners and draws the current count at once.
 * From then on, each onDigitCountChanged from the pad redraws the dots. The number of dots is
 * length, and while a code is being set up it is refreshed from the pad's maxLength on every
 * update.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ia.PasswordListener;

/**
 * A prompt over a row of dots, one per digit of the code, filled for each digit typed on the
 * PasscodeView it follows.
 */
public class PasscodeStatusView extends LinearLayout implements PasswordListener {
    public final TextView statusText;
    public final TextView indicatorView;
    public int length = 4;
    private boolean isSettingUpPassword;
    private PasscodeView passcodeView;

    public PasscodeStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        addView(statusText);
        indicatorView = new TextView(context);
        indicatorView.setGravity(Gravity.CENTER);
        addView(indicatorView);
        // This draws length hollow dots before any pad is attached, because passcodeView is still
        // null here.
        onDigitCountChanged(0);
    }

    public CharSequence getText() {
        return statusText.getText();
    }

    public void setText(CharSequence text) {
        statusText.setText(text);
    }

    public void setTextColor(int color) {
        statusText.setTextColor(color);
    }

    /** While a code is being set up its length is the pad's, not a saved code's. */
    public void setIsSettingUpPassword(boolean isSettingUpPassword) {
        this.isSettingUpPassword = isSettingUpPassword;
    }

    public void setupWithPassCodeView(PasscodeView passcodeView) {
        this.passcodeView = passcodeView;
        passcodeView.listeners.add(this);
        onDigitCountChanged(passcodeView.digits.size());
    }

    @Override
    public void onDigitCountChanged(int digitCount) {
        if (isSettingUpPassword && passcodeView != null) {
            // This runs only while setting up and attached to a pad. Otherwise length keeps
            // whatever was last assigned, 4 by default.
            length = passcodeView.getMaxLength();
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each typed digit gets a filled dot and each remaining place a hollow one, so length
            // 4 with 1 digit gives ●○○○. A count above length still draws only length dots.
            dots.append(i < digitCount ? '\u25CF' : '\u25CB');
        }
        indicatorView.setText(dots);
    }

    @Override
    public void onPasswordEntered(String inputValue) {
    }

    @Override
    public void onPasswordCleared() {
    }
}
