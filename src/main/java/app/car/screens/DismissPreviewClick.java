/*
 * Click handler that asks the map controller behind the car map screen to dismiss its preview.
 */
package app.car.screens;

import androidx.car.app.model.OnClickListener;

import app.map.controller.MapController;

import car.maprenderer.CarMapLibreMapRenderer;

public final class DismissPreviewClick implements OnClickListener {
    public final CarMapScreen screen;

    public DismissPreviewClick(CarMapScreen carMapScreen) {
        this.screen = carMapScreen;
    }

    @Override
    public final void onClick() {
        // The renderer is cast without a type check, so a renderer of another class throws
        // ClassCastException here. A null controller makes the click do nothing.
        MapController mapController = ((CarMapLibreMapRenderer) this.screen.mapRenderer).getMapHolder().getRenderer();
        if (mapController != null) {
            mapController.dismissPreview();
        }
    }
}
