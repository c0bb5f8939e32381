package ui;

import android.view.View;

/** The slide preview's views that PageCounterListener writes: the page counter label. */
public final class QualityItemBinding {
    public final View counterText;

    public QualityItemBinding(View counterText) {
        this.counterText = counterText;
    }
}
