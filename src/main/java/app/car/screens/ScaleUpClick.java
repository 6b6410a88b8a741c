/*
 * Click handler that sends a fixed scale step to the map renderer only when it is a
 * CarMapLibreMapRenderer. Any other renderer type ignores the click.
 */
package app.car.screens;

import androidx.car.app.model.OnClickListener;

import car.maprenderer.CarMapLibreMapRenderer;
import car.maprenderer.MapRenderer;

public final class ScaleUpClick implements OnClickListener {
    public final CarMapScreen screen;

    public ScaleUpClick(CarMapScreen carMapScreen) {
        this.screen = carMapScreen;
    }

    @Override
    public final void onClick() {
        MapRenderer mapRenderer = this.screen.mapRenderer;
        CarMapLibreMapRenderer renderer;
        if (mapRenderer instanceof CarMapLibreMapRenderer) {
            renderer = (CarMapLibreMapRenderer) mapRenderer;
        } else {
            renderer = null;
        }
        if (renderer != null) {
            // Both position arguments are -1. The last argument is -1.0, the opposite sign of the
            // 1.0 that ScaleDownClick passes.
            renderer.onScale(-1.0F, -1.0F, -1.0F);
        }
    }
}
