/*
 * Cleanup result for a Compose DisposableEffect: when the effect leaves the composition or its
 * keys change, it calls onStop on the captured map controller.
 */
package app.fuel;

import androidx.compose.runtime.DisposableEffectResult;

import app.map.controller.MapController;

public final class LocationEffectDisposer implements DisposableEffectResult {
    public final MapController locationTracker;

    public LocationEffectDisposer(MapController mapController) {
        this.locationTracker = mapController;
    }

    @Override
    public final void dispose() {
        this.locationTracker.onStop();
    }
}
