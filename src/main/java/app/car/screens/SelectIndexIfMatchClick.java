/*
 * Click handler for a route entry in the preview that compares its own index with the screen's
 * selectedIndex before selecting.
 */
package app.car.screens;

import androidx.car.app.model.OnClickListener;

public final class SelectIndexIfMatchClick implements OnClickListener {
    public final RoutePreviewScreen screen;
    public final int index;

    public SelectIndexIfMatchClick(RoutePreviewScreen routePreviewScreen, int index) {
        this.screen = routePreviewScreen;
        this.index = index;
    }

    @Override
    public final void onClick() {
        RoutePreviewScreen screen = this.screen;
        int selectedIndex = screen.selectedIndex;
        int index = this.index;
        // Clicking the already selected entry confirms it
        if (selectedIndex == index) {
            screen.confirmSelection();
        }
        // Selection always runs, even after a confirm. With entry 2 selected, clicking 2 confirms
        // and then reselects 2, while clicking 3 only selects 3.
        screen.selectRoute(index);
    }
}
