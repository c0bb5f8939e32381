/* Working replacement for CircularProgressIndicator (com.github.antonKozyriatskyi:CircularProgressIndicator, not served): a plain View drawing a ring and the progress arc; a is the progress paint, e the start angle, f the sweep angle, r the running animation. */
package antonkozyriatskyi.circularprogressindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    /** The paint of the progress arc. */
    public final Paint a = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The angle the arc starts at, in degrees. */
    public int e = 270;
    /** The sweep of the arc, in degrees. */
    public int f;
    /** The animation now running, if any. */
    public ValueAnimator r;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context) { this(context, null); }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * context.getResources().getDisplayMetrics().density;
        a.setStyle(Paint.Style.STROKE);
        a.setStrokeCap(Paint.Cap.ROUND);
        a.setStrokeWidth(stroke);
        a.setColor(0xFF3F51B5);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(stroke);
        ring.setColor(0xFFDDDDDD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = a.getStrokeWidth() / 2f;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(bounds, ring);
        canvas.drawArc(bounds, e, f, false, a);
    }
}
