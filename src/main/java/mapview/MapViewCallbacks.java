/*
 * Listener that a map view reports to about target and pin selection, camera movement and idle,
 * map load and readiness, zoom level and bearing changes, and camera tracking. onUserPinClicked is
 * the only method with a default, so an implementer must provide every other method.
 */
package mapview;

import nl.talririx.fmcore.data.enums.MapZoomLevel;
import nl.talririx.fmcore.models.data.Target;
import nl.talririx.fmcore.models.data.map.objects.FMMapPin;

import org.maplibre.android.camera.CameraPosition;

public interface MapViewCallbacks {
    void onTargetSelected(Target t);

    void onMapIdle();

    void onPinSelected(FMMapPin pin);

    void onCameraMove(CameraPosition position);

    void onMapLoaded();

    void onTargetChanged(Target target);

    void onMapReady();

    void setCameraTracking(boolean tracking);

    void onPinDeselected(FMMapPin pin);

    void onZoomLevelChanged(MapZoomLevel zoomLevel);

    void onBearingChanged(double bearing);

    /** A tap on the user's own pin; nothing happens unless a screen handles it. */
    default void onUserPinClicked() {
    }
}
