/* Working replacement for ImageSlideshow's ImageSlider (com.github.denzcoskun:ImageSlideshow, not served): a plain view paging through slides with dots; d holds the dots, e the current slide, r the listener told of slide changes. */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.models.SlideModel;
import java.util.ArrayList;
import java.util.List;
import slider.PageListener;

public class ImageSlider extends FrameLayout {
    /** The dots, one per slide. */
    public ImageView[] d;
    /** The slide now showing. */
    public int e;
    /** Told when another slide shows. */
    public PageListener r;
    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<SlideModel> slides = new ArrayList<>();

    public ImageSlider(Context context) { this(context, null); }

    /**
     * The attribute set only reaches FrameLayout; none of ImageSlider's own attributes, such as
     * auto cycle, delay or placeholder, are read.
     */
    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                e = position;
                markDots();
                if (r != null) r.updatePageCounter(position);
            }
        });
    }

    public void setImageList(List<SlideModel> list) {
        slides.clear();
        slides.addAll(list);
        pager.setAdapter(new SlideAdapter());
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        dots.removeAllViews();
        d = new ImageView[slides.size()];
        for (int i = 0; i < slides.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, lp);
            d[i] = dot;
        }
        e = 0;
        markDots();
    }

    public void setItemChangeListener(PageListener listener) {
        r = listener;
    }

    private void markDots() {
        if (d == null) return;
        for (int i = 0; i < d.length; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Dots are fixed white and half-transparent white ovals rather than the library's
            // configurable selected and unselected drawables.
            dot.setColor(i == e ? 0xFFFFFFFF : 0x80FFFFFF);
            d[i].setImageDrawable(dot);
        }
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() { return slides.size(); }

        @Override
        public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SlideModel slide = slides.get(position);
            ZoomImageView image = new ZoomImageView(container.getContext());
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A slide's scaleType is not applied and no placeholder or error image is set; the
            // ZoomImageView fits the image itself.
            Glide.with(image).load(slide.imageUrl).into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
