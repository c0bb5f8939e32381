/*
 * Draws a circle with the paint field, centred in the view, recomputing the centre and radius each
 * time the size changes.
 */
package ui.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

public final class CircleView extends View {
    public Paint paint;
    public PointF center;
    public float radius;

    @Override
    public final void onDraw(Canvas canvas) {
        PointF pointF = this.center;
        canvas.drawCircle(pointF.x, pointF.y, this.radius, this.paint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.center.set(((float) width) * 0.5f, ((float) height) * 0.5f);
        // The radius is half the shorter side, so a 100 by 60 view gets radius 30 centred at (50,
        // 30).
        this.radius = ((float) Math.min(width, height)) * 0.5f;
    }

    public CircleView(Context context) {
        super(context);
        this.center = new PointF();
    }
}
