/*
 * Click handler for a route entry in the preview that selects the route at its stored index and
 * confirms it in one step.
 */
package app.car.screens;

import androidx.car.app.model.OnClickListener;

public final class SelectIndexClick implements OnClickListener {
    public final RoutePreviewScreen screen;
    public final int index;

    public SelectIndexClick(RoutePreviewScreen routePreviewScreen, int index) {
        this.screen = routePreviewScreen;
        this.index = index;
    }

    @Override
    public final void onClick() {
        RoutePreviewScreen screen = this.screen;
        // Selection comes first, so confirmSelection runs only after the screen has been given
        // this index.
        screen.selectRoute(index);
        screen.confirmSelection();
    }
}
