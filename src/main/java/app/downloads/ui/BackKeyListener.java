package app.downloads.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the release of the back key.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // A value of 4 is KEYCODE_BACK and 1 is ACTION_UP. The key-down event passes through
        // unhandled.
        return i == 4 && keyEvent.getAction() == 1;
    }
}
