/*
 * Text view that applies a line height from XML while AdErrorFactory.resolveBoolean, given a
 * default of true, returns true for textAppearanceLineHeightEnabled. The constructor checks the
 * view's own attributes and falls back to its text appearance; setTextAppearance repeats that text
 * appearance lookup for appearances set later. Each lookup tries index 1 and then index 2, and
 * keeps the first non-negative value.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

import app.network.exchange.AdErrorFactory;
import resources.AdAvailability;
import styles.LineHeightStyleable;
import theme.ThemeWrapper;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // The context is passed through ThemeWrapper.wrap before it reaches the superclass, so
        // getContext below returns whatever wrap produced.
        super(ThemeWrapper.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        int resId = -1;
        Context ctx = getContext();
        if (AdErrorFactory.resolveBoolean(ctx, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = ctx.getTheme();
            int[] attrs2 = LineHeightStyleable.TEXT_VIEW;
            TypedArray a = theme.obtainStyledAttributes(attrs, attrs2, android.R.attr.textViewStyle, 0);
            int[] indices = {1, 2};
            int lineHeightAttr = -1;
            // The loop stops at the first non-negative value, so index 2 is read only when index 1
            // gives a negative one; for example, -1 then 18 gives 18.
            for (int i = 0; i < 2 && lineHeightAttr < 0; i++) {
                int idx = indices[i];
                int id = AdAvailability.readIntAttr(ctx, a, idx, -1);
                lineHeightAttr = id;
            }
            a.recycle();
            // Only exactly -1 triggers the fallback; any other value, including one read from the
            // view's own attributes, leads to no setLineHeight call here.
            if (lineHeightAttr == -1) {
                // No line height on the view itself: fall back to the one of its text appearance.
                Resources.Theme theme2 = ctx.getTheme();
                TypedArray sa = theme2.obtainStyledAttributes(attrs, attrs2, android.R.attr.textViewStyle, 0);
                // Index 0 of the same styleable holds the text appearance resource; -1 means none
                // was given.
                resId = sa.getResourceId(0, -1);
                sa.recycle();
                if (resId != -1) {
                    Resources.Theme theme3 = ctx.getTheme();
                    TypedArray ta = theme3.obtainStyledAttributes(resId, LineHeightStyleable.TEXT_APPEARANCE);
                    Context ctx2 = getContext();
                    int[] indices2 = {1, 2};
                    int lineHeight = -1;
                    for (int i2 = 0; i2 < 2 && lineHeight < 0; i2++) {
                        int idx2 = indices2[i2];
                        int id2 = AdAvailability.readIntAttr(ctx2, ta, idx2, -1);
                        lineHeight = id2;
                    }
                    ta.recycle();
                    // Negative results are dropped, so setLineHeight never gets a negative height.
                    if (lineHeight >= 0) {
                        setLineHeight(lineHeight);
                    }
                }
            }
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // The base appearance is applied first, so a line height found below overrides the one the
        // superclass set.
        super.setTextAppearance(context, resId);
        Context ctx = context;
        if (AdErrorFactory.resolveBoolean(ctx, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = ctx.getTheme();
            TypedArray a = theme.obtainStyledAttributes(resId, LineHeightStyleable.TEXT_APPEARANCE);
            Context ctx2 = getContext();
            int[] indices = {1, 2};
            int lineHeightAttr = -1;
            for (int i = 0; i < 2 && lineHeightAttr < 0; i++) {
                int idx = indices[i];
                int id = AdAvailability.readIntAttr(ctx2, a, idx, -1);
                lineHeightAttr = id;
            }
            a.recycle();
            // As in the constructor, a negative result leaves the current line height unchanged.
            if (lineHeightAttr >= 0) {
                setLineHeight(lineHeightAttr);
            }
        }
    }
}
