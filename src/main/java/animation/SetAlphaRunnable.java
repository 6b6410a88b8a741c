/*
 * Sets the held view's alpha when run, using 1.0 (fully opaque) whenever the boxed alpha is null.
 */
package animation;

import android.view.View;

public final class SetAlphaRunnable implements Runnable {

    public final View view;
    public final Float alpha;

    public SetAlphaRunnable(View view, Float alpha) {
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        View view = this.view;

        float alpha = this.alpha != null ? this.alpha.floatValue() : 1.0F;

        view.setAlpha(alpha);
    }
}
