package car.maprenderer;

import app.map.controller.MapController;

/**
 * What the car screens ask of the map drawn on the car's surface: the speed limit it shows,
 * whether it draws, and the controller of its map (none before the map is ready).
 */
public interface MapRenderer {
    void setSpeedLimit(int speed);

    void setRendering(boolean isRendering);

    MapController getMapController();
}
