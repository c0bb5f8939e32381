/*
 * Runnable that rebuilds the indicator's paint shader, running from that paint's current color to
 * a fixed end color. type picks the shape: 1 linear, 2 radial, 3 sweep, and anything else clears
 * the shader. Shapes use the view's current size, so the geometry is meaningful only once the view
 * is laid out.
 */
package progress;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public final class GradientUpdater implements Runnable {
    public final int gradientEndColor;
    public final CircularProgressIndicator indicator;
    public final int type;

    public GradientUpdater(CircularProgressIndicator indicator, int type, int gradientEndColor) {
        this.indicator = indicator;
        this.type = type;
        this.gradientEndColor = gradientEndColor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Shader shader;
        int endColor = this.gradientEndColor;
        CircularProgressIndicator indicator = this.indicator;
        float centerX = indicator.getWidth() / 2.0f;
        float centerY = indicator.getHeight() / 2.0f;
        int color = indicator.a.getColor();
        int type = this.type;
        if (type != 1) {
            if (type != 2) {
                shader = type == 3 ? new SweepGradient(centerX, centerY, new int[]{color, endColor}, null) : null;
            } else {
                // Radius equals half the width; for a 200 by 100 view that is a circle of radius
                // 100 centered at (100, 50), mirrored beyond it.
                shader = new RadialGradient(centerX, centerY, centerX, color, endColor, Shader.TileMode.MIRROR);
            }
        } else {
            shader = new LinearGradient(0.0f, 0.0f, indicator.getWidth(), indicator.getHeight(), color, endColor, Shader.TileMode.CLAMP);
        }
        if (shader != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(indicator.e, centerX, centerY);
            shader.setLocalMatrix(matrix);
        }
        // A null shader skips the rotation but is still set, which removes any earlier gradient.
        indicator.a.setShader(shader);
        indicator.invalidate();
    }
}
