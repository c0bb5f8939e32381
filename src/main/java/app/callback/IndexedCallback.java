/*
 * Pairs an ExitConfirmDialog with an int index as an IndexedListener; the constructor only stores
 * both.
 */
package app.callback;

import slider.IndexedListener;

public final class IndexedCallback implements IndexedListener {
    public final int index;
    public final ExitConfirmDialog owner;

    public IndexedCallback(ExitConfirmDialog exitConfirmDialog, int i) {
        this.index = i;
        this.owner = exitConfirmDialog;
    }
}
