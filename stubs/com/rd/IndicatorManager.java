// Stand-in for PageIndicatorView's indicator manager (com.rd, not served): indicator() gives the
// settings, drawer() their holder, onValueUpdated(...) ends a running selection animation.
package com.rd;

import android.animation.ValueAnimator;

import com.rd.draw.data.Indicator;

public class IndicatorManager {
    private final DrawManager drawManager = new DrawManager();
    ValueAnimator animator;

    public Indicator indicator() {
        return drawManager.indicator();
    }

    public DrawManager drawer() {
        return drawManager;
    }

    /** Ends the running selection animation at its end state; the argument is an animation value, or null. */
    public void onValueUpdated(Object value) {
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }

    /** Holds the indicator settings, indicator(). */
    public static class DrawManager {
        private final Indicator indicator = new Indicator();

        public Indicator indicator() {
            return indicator;
        }
    }
}
