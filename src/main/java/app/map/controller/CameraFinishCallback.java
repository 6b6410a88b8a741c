package app.map.controller;

import org.maplibre.android.maps.MapLibreMap;

import norsavex.ActionLambda5;

/**
 * onCancel does nothing, so the action runs only when the camera move completes.
 */
public final class CameraFinishCallback implements MapLibreMap.CancelableCallback {
    public final ActionLambda5 onFinishAction;

    public CameraFinishCallback(ActionLambda5 onFinishAction) {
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
