// Stand-in for PageIndicatorView's indicator manager (com.rd, not served; minified member names as
// the callers use them): a holds the drawer, a(...) ends a running selection animation.
package com.rd;

import android.animation.ValueAnimator;

import com.rd.draw.data.Indicator;

public class IndicatorManager {
    public final Drawer a = new Drawer();
    ValueAnimator animator;

    /** Ends the running selection animation at its end state; the argument is a listener, or null. */
    public void a(Object listener) {
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }

    /** Holds the indicator settings, b(). */
    public static class Drawer {
        private final Indicator indicator = new Indicator();

        public Indicator b() {
            return indicator;
        }
    }
}
