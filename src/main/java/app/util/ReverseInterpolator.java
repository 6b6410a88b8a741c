/*
 * Plays an animation backwards by mapping progress t to 1 - t, so 0.25 becomes 0.75.
 */
package app.util;

import android.view.animation.Interpolator;

public final class ReverseInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        return 1 - input;
    }
}
