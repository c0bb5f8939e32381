/*
 * When the Back key is released, starts the ad flow of the AdFragment held as callback and
 * consumes the event. Other keys and actions return false and go to other handlers.
 */
package app.ui4;

import home.AdFragment;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    /**
     * Must be an AdFragment, because onKey casts it on every Back release.
     */
    public final Object callback;

    public BackKeyListener(Object callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && (event != null) && (event.getAction() == KeyEvent.ACTION_UP)) {
            ((AdFragment)callback).startAdFlow();
            return true;
        }
        return false;
    }
}
