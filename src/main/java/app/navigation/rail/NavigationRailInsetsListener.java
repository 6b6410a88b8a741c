/*
 * Adds system-bar insets to a navigation rail's padding when window insets are applied. Top,
 * bottom and start are handled in turn. For each side, a non-null override on the rail (h, i, j)
 * decides whether the inset is added; otherwise the rail's fitsSystemWindows setting decides. The
 * adjusted relative padding is then set on the view, and the insets are returned unchanged.
 */
package app.navigation.rail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigationrail.NavigationRailView;

public final class NavigationRailInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final NavigationRailView navigationRail;

    public NavigationRailInsetsListener(NavigationRailView navigationRailView) {
        navigationRail = navigationRailView;
    }

    @Override
    @NonNull
    public final WindowInsetsCompat a(View view, @NonNull WindowInsetsCompat windowInsetsCompat, @NonNull ViewUtils.RelativePadding padding) {
        boolean applyTop;
        boolean applyBottom;
        boolean applyStart;
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        NavigationRailView navigationRailView = navigationRail;
        if (navigationRailView.h != null) {
            applyTop = navigationRailView.h;
        } else {
            applyTop = ViewCompat.getFitsSystemWindows(navigationRailView);
        }
        if (applyTop) {
            // Adds to the existing top padding rather than replacing it, e.g. 8 px padding plus a
            // 24 px bar gives 32.
            padding.b += insets.top;
        }
        NavigationRailView navigationRailView2 = navigationRail;
        if (navigationRailView2.i != null) {
            applyBottom = navigationRailView2.i;
        } else {
            applyBottom = ViewCompat.getFitsSystemWindows(navigationRailView2);
        }
        if (applyBottom) {
            padding.d = insets.bottom + padding.d;
        }
        NavigationRailView navigationRailView3 = navigationRail;
        if (navigationRailView3.j != null) {
            applyStart = navigationRailView3.j;
        } else {
            applyStart = ViewCompat.getFitsSystemWindows(navigationRailView3);
        }
        if (applyStart) {
            // The start side uses the right inset when y_2.f(view) is true and the left inset
            // otherwise.
            padding.a = (y_2.f(view) ? insets.right : insets.left) + padding.a;
        }
        // The end padding c is passed through without any inset.
        ViewCompat.setPaddingRelative(view, padding.a, padding.b, padding.c, padding.d);
        return windowInsetsCompat;
    }
}
