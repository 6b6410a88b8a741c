/*
 * Base type for drawable particles, holding motion, timing, scale, rotation and alpha state as
 * public fields for callers to read and update. Subclasses supply draw and the particle size, and
 * may extend applyAlpha. Two static helpers work on one axis: computePosition gives position and
 * velocity at a time, and computeTimeToBoundary gives the time until the position reaches a
 * boundary.
 */
package particles;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import app.util.ReverseInterpolator;

/**
 * A particle that can be drawn onto a Canvas.
 */
public abstract class Particle {

    public long startTime;
    public long elapsedTime;
    public float startX;
    public float startY;

    public ReverseInterpolator easing;

    /**
     * Sized to match computePosition's output, with position at index 0 and velocity at index 1.
     */
    public final float[] position = new float[2];

    public float velocityX;
    public float velocityY;
    public float accelerationX;
    public float accelerationY;
    
    public int alpha;
    public boolean visible;
    public float scale;

    public float scaleSpeed;
    public Long delay;
    public Long duration;

    public Float endScale;

    public final Matrix transform = new Matrix();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Rect bounds;
    public float rotationSpeed;
    public float rotation;
    public float startScale;
    public float fadeOutStart;
    public float fadeInStart;
    public Long lifetime;

    public boolean finished;

    /**
     * Subclasses that override this call super first so the alpha is set before their own paint
     * changes.
     */
    public void applyAlpha(final Paint paint) {
        paint.setAlpha(this.alpha);
    }

    /**
     * Draws the receiver particle onto an android.Canvas.
     *
     * @param canvas        the canvas
     * @param matrix        a matrix that can be used
     * @param paint         a paint that can be used
     */
    public abstract void draw(final Canvas canvas, final Matrix matrix, final Paint paint, final float anchorX, final float anchorY, final float angle);

    public abstract int getHeight();

    public abstract int getWidth();
    
    // Stores the position at index 0 and the velocity at index 1 for the given time.
    public static void computePosition(final float[] position, final long time, final float start, final float velocity, final float acceleration, final Long accelerationDuration, final Float velocityCap) {
        // Without a duration this is start + v*t + a*t*t/2: start 10, velocity 2, acceleration 0.5
        // and time 4 give position 4 + 18 = 22 and velocity 0.5*4 + 2 = 4.
        final float t = time;
        position[1] = acceleration * t + velocity;
        // After the acceleration phase, motion is linear at velocityCap, which is unboxed here and
        // so must be non-null whenever accelerationDuration is set and reached.
        if (accelerationDuration != null && time >= accelerationDuration) {
            final float startPosition = velocity * accelerationDuration.longValue() + start;
            // With start 10, velocity 2, acceleration 0.5, duration 2, cap 3 and time 4:
            // startPosition 14, accelerationEnd 15, remaining 2, position 3*2 + 15 = 21.
            final float accelerationEnd = acceleration * 0.5f * accelerationDuration.longValue() * accelerationDuration.longValue() + startPosition;
            final float remaining = time - accelerationDuration;
            position[0] = velocityCap * remaining + accelerationEnd;
        } else {
            position[0] = acceleration * 0.5f * t * t + (velocity * t + start);
        }
    }

    /**
     * Returns the whole time units until the position reaches the boundary it moves toward, or
     * Long.MAX_VALUE if it never does.
     */
    public static long computeTimeToBoundary(final float start, final float velocity, final float acceleration, final Long accelerationDuration, final int minBoundary, final int maxBoundary) {
        long time = Long.MAX_VALUE;
        if (acceleration != 0.0f) {
            // The sign of the acceleration picks the boundary: positive heads for maxBoundary,
            // otherwise minBoundary.
            int boundary = minBoundary;
            if (acceleration > 0.0f) {
                boundary = maxBoundary;
            }
            if (accelerationDuration != null && accelerationDuration >= 0L) {
                // A non-negative duration throws NullPointerException, so in this branch
                // accelerationDuration must be null or negative.
                throw null;
            }
            final float doubleAcceleration = 2.0f * acceleration;
            // Solves start + v*t + a*t*t/2 = boundary for t; start 0, velocity 0, acceleration 2
            // and boundary 100 give a root of 20, t1 = -10 and t2 = 10.
            final double sqrtDisc = Math.sqrt(velocity * velocity + (boundary * doubleAcceleration - doubleAcceleration * start));
            final double t1 = (-sqrtDisc - velocity) / acceleration;
            // The earliest positive root is taken; a negative discriminant yields NaN, both tests
            // fail, and Long.MAX_VALUE is returned.
            if (t1 > 0.0) {
                return (long) t1;
            }
            final double t2 = (sqrtDisc - velocity) / acceleration;
            if (t2 > 0.0) {
                return (long) t2;
            }
            return Long.MAX_VALUE;
        }
        if (accelerationDuration != null) {
            // Any non-null duration throws NullPointerException in the constant-velocity case.
            throw null;
        }
        int boundary = minBoundary;
        if (velocity > 0.0f) {
            boundary = maxBoundary;
        }
        if (velocity != 0.0f) {
            // Constant velocity gives (boundary - start) / velocity: start 10, velocity -2 and
            // minBoundary 0 give 5; zero velocity leaves Long.MAX_VALUE.
            final double ms = (boundary - start) / velocity;
            if (ms > 0.0) {
                time = (long) ms;
            }
        }
        return time;
    }
}
