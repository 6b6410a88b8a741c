/*
 * Draws a bitmap as a particle, moved to the anchor and rotated about its own centre, and reports
 * the bitmap's size as the particle size.
 */
package particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A particle that draws a Bitmap.
 */
public final class BitmapParticle extends Particle {

    public final Bitmap bitmap;

    /**
     * Half sizes are cached as the rotation pivot in the bitmap's own coordinates; a 40 by 20
     * bitmap rotates about (20, 10).
     */
    public final float halfWidth;
    public final float halfHeight;

    /**
     * Creates a new bitmap particle.
     *
     * @param bitmap the bitmap to draw
     */
    public BitmapParticle(final Bitmap bitmap) {
        this.bitmap = bitmap;
        this.halfWidth = bitmap.getWidth() / 2.0f;
        this.halfHeight = bitmap.getHeight() / 2.0f;
    }

    @Override
    public void draw(final Canvas canvas, final Matrix matrix, final Paint paint, final float anchorX, final float anchorY, final float angle) {
        // Both pre-concatenations are applied to the caller's matrix and build up across calls, so
        // it needs resetting before each draw; the rotation is applied in bitmap space first, then
        // the translation to the anchor.
        matrix.preTranslate(anchorX, anchorY);
        matrix.preRotate(angle, halfWidth, halfHeight);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public int getHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return this.bitmap.getWidth();
    }
}
