/*
 * Runs a single lambda when a MapLibre camera animation finishes. Cancellation is ignored, so the
 * action does not run if the animation is interrupted.
 */
package app.map.controller;

import org.maplibre.android.maps.MapLibreMap;

import kotlin.jvm.functions.Function0;

public final class CameraFinishCallback implements MapLibreMap.CancelableCallback {
    public final Function0<?> onFinishAction;

    public CameraFinishCallback(Function0<?> onFinishAction) {
        this.onFinishAction = onFinishAction;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
        onFinishAction.invoke();
    }
}
