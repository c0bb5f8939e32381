/*
 * Click listener whose behaviour is picked by the action code fixed at construction. Every branch
 * of onClick returns without changing anything; the non-zero codes only read
 * DownloadViewHolder.viewType into a local.
 */
package app.flow2;

import android.view.View;

import app.ui.adapters.DownloadViewHolder;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;

    public DialogClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        // Codes 1, 2 and 3 behave exactly like the default branch, so any non-zero value acts the
        // same.
        switch (this.action) {
            case 0:
                // Action 0 (the ad loader's shared progress dialog) has no dialog left to dismiss.
                return;
            case 1:
                int i = DownloadViewHolder.viewType;
                return;
            case 2:
                int i2 = DownloadViewHolder.viewType;
                return;
            case 3:
                int i3 = DownloadViewHolder.viewType;
                return;
            default:
                int i4 = DownloadViewHolder.viewType;
                return;
        }
    }
}
