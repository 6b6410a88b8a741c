/*
 * Builds, when invoked, a camera update that follows the captured location. It centres the map on
 * the location, turns it to the location's bearing, tilts it 45 degrees and sets the zoom from the
 * road type and speed. The speed used for zoom is stored on the owner, so it carries over between
 * updates.
 */
package app.map.controller;

import android.location.Location;

import kotlin.jvm.functions.Function0;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;

import app.location.cache.RoadInfo;

import location.LocationUtil;

public final class CameraFollowUpdate implements Function0 {
    public final CameraController owner;
    public final Location location;
    public final MapLibreMap map;

    public CameraFollowUpdate(CameraController owner, Location location, MapLibreMap map) {
        this.owner = owner;
        this.location = location;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        CameraController owner = this.owner;
        MapLibreMap map = this.map;
        Location location = this.location;

        CameraPosition.Builder builder = new CameraPosition.Builder()
                .padding(owner.paddingLeft(map), owner.paddingTop(map), owner.paddingRight(), owner.paddingBottom())
                .target(LocationUtil.INSTANCE.toMapLibreLatLng(location))
                .bearing(location.getBearing())
                .tilt(45.0);

        // Only follow speed changes of more than 5 so the zoom does not jitter
        float speed = location.getSpeed() * 3.6F;
        // getSpeed is in metres per second, so speed is in km/h. For example, 20 m/s gives 72,
        // which replaces a stored 65 but not a stored 70.
        if (Math.abs(owner.lastSpeed - speed) > 5.0F) {
            owner.lastSpeed = speed;
        }

        // The road type is read when the update is invoked, not when it is created.
        double baseZoom = RoadInfo.INSTANCE.isMotorway() ? 15.0 : 15.5;

        // Zoom out a tenth of a level for every full 10 of speed
        double v = baseZoom - ((int) (owner.lastSpeed / 10.0F)) * 10 / 200.0f * 2;
        // With a stored speed of 72 on a non-motorway road: 7 full tens at 0.1 each gives 15.5
        // minus 0.7, which is zoom 14.8. The zoom has no lower bound.
        CameraPosition cameraPosition = builder.zoom(v).build();

        return CameraUpdateFactory.newCameraPosition(cameraPosition);
    }
}
