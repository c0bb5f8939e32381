/*
 * Keeps a guide pager's indicator and controls in step with the current page. Scroll and selection
 * events are forwarded to the IndicatorView, and on each selected page the step title and
 * description are taken from the fragment's steps list at that position.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.IndicatorView;

import n6.BrowserContentBinding;

public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final BrowserContentBinding $this_with;
    public final DownloadGuideFragment this$0;

    public IndicatorPageListener(BrowserContentBinding browserContentBinding, DownloadGuideFragment downloadGuideFragment) {
        this.$this_with = browserContentBinding;
        this.this$0 = downloadGuideFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ((IndicatorView) this.$this_with.indicatorView).onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        ((IndicatorView) this.$this_with.indicatorView).onPageSelected(position);
        BrowserContentBinding binding = this.this$0.binding;
        // Buttons and text are updated only while the fragment's binding exists, and the indicator
        // is updated either way. The position must index into steps, so steps needs at least
        // position plus one entries.
        if (binding != null) {
            // Page 1 shows only the Continue button; any other page shows Skip and Next and hides
            // Continue. For example, selecting page 0 shows Skip and Next.
            if (position == 1) {
                ((TextView) binding.btnSkip).setVisibility(View.GONE);
                ((TextView) binding.btnNext).setVisibility(View.GONE);
                ((TextView) binding.btnContinue).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.btnSkip).setVisibility(View.VISIBLE);
                ((TextView) binding.btnNext).setVisibility(View.VISIBLE);
                ((TextView) binding.btnContinue).setVisibility(View.GONE);
            }
            ((TextView) binding.txtDescription).setText(((GuideModel) this.this$0.steps.get(position)).descreption);
            ((TextView) binding.txtStep).setText(((GuideModel) this.this$0.steps.get(position)).title);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ((IndicatorView) this.$this_with.indicatorView).getClass();
    }
}
