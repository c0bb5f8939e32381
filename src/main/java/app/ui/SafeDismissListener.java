/*
 * Dialog button handler that dismisses its dialog and prints, then swallows, any exception thrown
 * while dismissing.
 */
package app.ui;

import app.dialogs.ConfirmDialog;
import app.dialogs.DialogButton;

public final class SafeDismissListener implements DialogButton {
    @Override
    public final void onClick(ConfirmDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
