/*
 * Keeps the dialog's current page and its on-screen counter in step with the slider's position.
 */
package app.callback;

import android.widget.TextView;

import java.util.ArrayList;

import slider.PageListener;

import ui.QualityItemBinding;

public final class PageCounterListener implements PageListener {
    public final int classId;
    public final ExitConfirmDialog dialog;
    public final QualityItemBinding slidePreviewBinding;
    public final ArrayList slides;

    public PageCounterListener(ExitConfirmDialog exitConfirmDialog, QualityItemBinding qualityItemBinding, ArrayList arrayList, int i) {
        this.classId = i;
        this.dialog = exitConfirmDialog;
        this.slidePreviewBinding = qualityItemBinding;
        this.slides = arrayList;
    }

    /**
     * Both classId branches store the position on the dialog and show it one-based against the
     * list's size at call time, so position 0 of 3 slides reads "1 / 3".
     */
    @Override
    public final void updatePageCounter(int position) {
        switch (classId) {
            case 0: {
                dialog.currentPage = position;
                TextView counterText = (TextView) slidePreviewBinding.counterText;
                // A missing counter view only skips the text; the page is already stored.
                if (counterText != null) {
                    counterText.setText(position + 1 + " / " + slides.size());
                }
                return;
            }
            default: {
                dialog.currentPage = position;
                TextView counterText = (TextView) slidePreviewBinding.counterText;
                if (counterText != null) {
                    counterText.setText(position + 1 + " / " + slides.size());
                }
                return;
            }
        }
    }
}
