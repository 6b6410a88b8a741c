package viewhelpers;

import android.view.View;

/**
 * Keeps a screen drawn under a transparent status bar clear of it: the root's top padding grows by
 * the status bar's height.
 */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void applyInsets(View root, int statusBarHeight) {
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + statusBarHeight, root.getPaddingRight(), root.getPaddingBottom());
    }
}
