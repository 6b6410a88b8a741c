/*
 * Holds the colors, gradient stops and paints used to draw a shadow, all derived from one base
 * color.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class ShadowPainter {
    // Gradient color arrays start as all zeros; the stops are fractions from 0 to 1, and the spot
    // list repeats 0 so that its first two colors share one position.
    public static final int[] ambientColors = new int[3];
    public static final float[] ambientStops = {0.0f, 0.5f, 1.0f};
    public static final int[] spotColors = new int[4];
    public static final float[] spotStops = {0.0f, 0.0f, 0.5f, 1.0f};
    public int alphaClear;
    public int alphaMedium;
    public int alphaStrong;
    @NonNull
    public final Paint edgePaint;
    @NonNull
    public final Paint fillPaint;
    @NonNull
    public final Paint shadowPaint;
    public final Path shadowPath = new Path();
    public final Paint transparentPaint;

    // Derives three alpha levels, 68, 20 and 0 out of 255, from the base color's RGB; only the
    // strongest level is applied to shadowPaint.
    public final void setBaseColor(int color) {
        this.alphaStrong = ColorUtils.setAlphaComponent(color, 68);
        this.alphaMedium = ColorUtils.setAlphaComponent(color, 20);
        this.alphaClear = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.alphaStrong);
    }

    public ShadowPainter() {
        Paint paint = new Paint();
        this.shadowPaint = paint;
        // Must come after shadowPaint is assigned, since setBaseColor writes to it;
        // MEASURED_STATE_MASK is opaque black, so the default shadow is black.
        setBaseColor(ViewCompat.MEASURED_STATE_MASK);
        Paint paint2 = new Paint();
        this.transparentPaint = paint2;
        paint2.setColor(0);
        this.fillPaint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // Copies fillPaint's dither flag and fill style when it is built; later changes to
        // fillPaint do not reach edgePaint.
        this.edgePaint = new Paint(this.fillPaint);
    }
}
