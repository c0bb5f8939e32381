/* Working replacement for zhpan IndicatorView (io.github.zhpanvip:viewpagerindicator, not served): a plain View drawing one dot or bar per page, the current one in the checked colour. */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int normalColor = 0xFFCCCCCC;
    private int checkedColor = 0xFF6200EE;
    private float sliderWidth;
    private float sliderHeight;
    private int slideMode;
    private int indicatorStyle;
    private int pageSize;
    private int currentPosition;
    private float slideProgress;

    public IndicatorView(Context context) { this(context, null); }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        sliderWidth = 8 * density;
        sliderHeight = 8 * density;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderWidth(float width) { this.sliderWidth = width; }
    public void setSliderHeight(float height) { this.sliderHeight = height; }
    /**
     * Mode and style are kept here but never read: onDraw always draws rounded bars and always
     * moves the checked one smoothly with the scroll. In the zhpan library, the slide mode chooses
     * how the checked slider moves, and the indicator style chooses whether sliders are drawn as
     * circles, dashes or rounded rectangles.
     */
    public void setSlideMode(int mode) { this.slideMode = mode; }
    public void setIndicatorStyle(int style) { this.indicatorStyle = style; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        slideProgress = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        slideProgress = 0f;
        invalidate();
    }

    private float gap() { return sliderWidth; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(pageSize * sliderWidth + Math.max(0, pageSize - 1) * gap()) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(sliderHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) return;
        float total = pageSize * sliderWidth + (pageSize - 1) * gap();
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - sliderHeight) / 2f;
        float radius = Math.min(sliderWidth, sliderHeight) / 2f;
        paint.setColor(normalColor);
        for (int i = 0; i < pageSize; i++) {
            float x = left + i * (sliderWidth + gap());
            rect.set(x, top, x + sliderWidth, top + sliderHeight);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // The checked slider moves with the scroll towards the next page.
        float x = left + (currentPosition + slideProgress) * (sliderWidth + gap());
        rect.set(x, top, x + sliderWidth, top + sliderHeight);
        paint.setColor(checkedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
