/*
 * Draws a filled blue circle of a given radius as a particle, with the anchor as the top-left
 * corner of its bounding square. Width and height both equal the diameter truncated to an int.
 */
package particles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A particle that draws a colored circle.
 */
public final class CircleParticle extends Particle {
    public final float radius;
    public final int color;
    public final int diameter;

    /**
     * Creates a new circle particle.
     *
     * @param radius the radius of the circle
     */
    public CircleParticle(final float radius) {
        this.color = Color.BLUE;
        this.radius = radius;
        // Truncates rather than rounds: a radius of 2.7 gives 5.4 and a size of 5.
        this.diameter = (int) (radius * 2.0f);
    }

    @Override
    public void applyAlpha(final Paint paint) {
        super.applyAlpha(paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    public void draw(final Canvas canvas, final Matrix matrix, final Paint paint, final float anchorX, final float anchorY, final float angle) {
        // Offsetting by the radius puts the anchor at the top-left of the bounding box, as
        // BitmapParticle does; the matrix and angle are ignored, so the circle never rotates.
        canvas.drawCircle(anchorX + radius, anchorY + radius, radius, paint);
    }

    @Override
    public int getHeight() {
        return this.diameter;
    }

    @Override
    public int getWidth() {
        return this.diameter;
    }
}
