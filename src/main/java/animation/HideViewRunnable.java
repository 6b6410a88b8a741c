package animation;

import android.view.View;

public final class HideViewRunnable implements Runnable {

    public final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Alpha is reset so the view is opaque when shown again.
        this.view.setVisibility(View.GONE);
        this.view.setAlpha(1.0F);
    }
}
