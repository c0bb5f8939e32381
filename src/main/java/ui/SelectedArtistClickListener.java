/*
 * Click listener for SelectedArtistActivity whose action code, set at construction, selects the
 * branch taken on every click; one class can back several buttons.
 */
package ui;

import android.app.Activity;
import android.view.View;

import com.atul.musicplayer.activities.SelectedArtistActivity;

// action 0 has no usable path; any other action finishes the activity

public final class SelectedArtistClickListener implements View.OnClickListener {
    public final int action;
    public final SelectedArtistActivity activity;

    public SelectedArtistClickListener(SelectedArtistActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        // Held as a plain Activity, since this method needs only getClass and finish.
        Activity activity = this.activity;
        switch (currentAction) {
            case 0: {
                int flags = SelectedArtistActivity.DEFAULT_FLAGS;
                activity.getClass();
                throw null;
            }
            default: {
                int flags = SelectedArtistActivity.DEFAULT_FLAGS;
                // Every action except 0 simply closes the screen.
                activity.finish();
                return;
            }
        }
    }
}
