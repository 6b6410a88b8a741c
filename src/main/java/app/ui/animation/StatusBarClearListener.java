/*
 * One-shot pre-draw hook that makes the window's status bar background view transparent before the
 * next frame is drawn.
 */
package app.ui.animation;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

public final class StatusBarClearListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;

    public StatusBarClearListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        final View v = this.view;
        final ViewTreeObserver vto = v.getViewTreeObserver();
        // The listener removes itself first, so the lookup and the colour change run on a single
        // pre-draw pass.
        vto.removeOnPreDrawListener(this);

        final View statusBar = v.findViewById(android.R.id.statusBarBackground);
        // If the view has no status bar background, nothing is changed.
        if (statusBar != null) {
            statusBar.setBackgroundColor(Color.TRANSPARENT);
        }

        // Returning true lets the pending draw go ahead.
        return true;
    }
}
