/*
 * Builds a 4x3 keypad in code and keeps the typed digits in the public digits list. Digit keys
 * append through addDigit, which ignores taps once maxLength is reached and submits by itself when
 * the code fills up. The confirm key submits whatever is held, and the cancel key empties the
 * list. Every change to the count goes to each PasswordListener through onDigitCountChanged, so
 * views such as PasscodeStatusView stay in step.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

import java.util.ArrayList;
import java.util.List;

import ia.PasswordListener;
import ya.OnClickCancelListener;

/**
 * Number pad for a passcode. Each key adds a digit; at maxLength digits, or on the confirm key
 * (shown only when asked for), the listeners get the code as the digits joined with commas
 * ("1,2,3,4"). The cancel key empties the code.
 */
public class PasscodeView extends LinearLayout {
    public final List<PasswordListener> listeners = new ArrayList<>();
    public final List<Integer> digits = new ArrayList<>();
    private int maxLength = 4;
    private OnClickCancelListener onClickCancelListener;
    private final Button confirmButton;

    public PasscodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        // A null marks the two non-digit slots of the bottom row: the one at index 0 becomes
        // cancel and the one at index 2 becomes confirm.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {null, "0", null}};
        Button confirm = null;
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER);
            for (int i = 0; i < row.length; i++) {
                Button key = new Button(context);
                if (row[i] != null) {
                    int digit = Integer.parseInt(row[i]);
                    key.setText(row[i]);
                    key.setOnClickListener(v -> addDigit(digit));
                } else if (i == 0) {
                    key.setText(R.string.cancel);
                    key.setOnClickListener(v -> clear());
                } else {
                    key.setText(R.string.confirm);
                    // INVISIBLE rather than GONE keeps the key's third of the row, so 0 stays
                    // centred whether or not confirm is shown.
                    key.setVisibility(INVISIBLE);
                    key.setOnClickListener(v -> submit());
                    confirm = key;
                }
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A final field cannot be assigned inside the loop, so the key is collected in a local
        // first. The bottom row always yields exactly one confirm key.
        confirmButton = confirm;
    }

    public void setConfirmButtonVisible(boolean visible) {
        confirmButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public int getMaxLength() {
        return maxLength;
    }

    /** Sets the code length and shows the digits held now (callers empty them first). */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        notifyCount();
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    private void addDigit(int digit) {
        // Taps after the code is full are ignored, so digits.size() stays at or below maxLength
        // unless setMaxLength lowers it later.
        if (digits.size() >= maxLength) {
            return;
        }
        digits.add(digit);
        notifyCount();
        if (digits.size() == maxLength) {
            // With maxLength 4, the fourth tap submits at once, for example "1,2,3,4". The digits
            // stay held until clear empties them.
            submit();
        }
    }

    private void submit() {
        // Confirm on an empty pad sends nothing.
        if (digits.isEmpty()) {
            return;
        }
        StringBuilder code = new StringBuilder();
        for (Integer digit : digits) {
            if (code.length() > 0) {
                code.append(',');
            }
            code.append(digit);
        }
        // This iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (PasswordListener listener : new ArrayList<>(listeners)) {
            listener.onPasswordEntered(code.toString());
        }
    }

    private void clear() {
        digits.clear();
        notifyCount();
        for (PasswordListener listener : new ArrayList<>(listeners)) {
            listener.onPasswordCleared();
        }
        if (onClickCancelListener != null) {
            onClickCancelListener.resetIndicator();
        }
    }

    private void notifyCount() {
        for (PasswordListener listener : new ArrayList<>(listeners)) {
            listener.onDigitCountChanged(digits.size());
        }
    }
}
