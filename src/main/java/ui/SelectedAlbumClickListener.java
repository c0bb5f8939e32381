/*
 * Click listener for SelectedAlbumActivity whose behavior is fixed per instance by an action code,
 * letting one class serve several buttons of that screen.
 */
package ui;

import android.view.View;

import com.atul.musicplayer.activities.SelectedAlbumActivity;

import java.util.ArrayList;

/**
 * 0 reads the album's list
 * other finishes the activity
 */
public final class SelectedAlbumClickListener implements View.OnClickListener {
    /**
     * Any code other than 0 takes the closing branch.
     */
    public final int action;
    public final SelectedAlbumActivity activity;

    public SelectedAlbumClickListener(SelectedAlbumActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = action;
        SelectedAlbumActivity activity = this.activity;
        switch (currentAction) {
            case 0:
                ArrayList items = activity.album.songs;
                throw null;
            default:
                int flags = SelectedAlbumActivity.DEFAULT_FLAGS;
                // finish closes this album screen; nothing else runs on this path.
                activity.finish();
                return;
        }
    }
}
