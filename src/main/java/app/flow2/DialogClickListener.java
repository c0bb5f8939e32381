package app.flow2;

import android.view.View;

import app.util.ProgressDialog;
import app.network.exchange.AdErrorFactory;
import app.ui.adapters.DownloadViewHolder;

/**
 * One listener class serves several buttons; action, fixed at construction, picks the behavior.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;

    public DialogClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Action 0 dismisses the shared static dialog; null means none is open, so the
                // click does nothing.
                ProgressDialog progressDialog = AdErrorFactory.dialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    return;
                }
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
