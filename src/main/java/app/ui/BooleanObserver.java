/*
 * Callback for the androidx.lifecycle interface h0_2 that holds a fixed source id; a casts each
 * incoming value to Boolean, so a value of any other non-null type throws ClassCastException.
 */
package app.ui;

public final class BooleanObserver implements androidx.lifecycle.h0_2 {
    public final int sourceId;

    public BooleanObserver(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public final void a(Object value) {
        int sourceId = this.sourceId;
        Boolean bool = (Boolean) value;
        int position = DownloadedVideosFragment.DEFAULT_POSITION;
    }
}
