/*
 * Adapts two Kotlin lambdas to MapLibre's camera animation callback. A caller can react one way
 * when an animation is cancelled and another way when it runs to its end. Neither lambda's return
 * value is used.
 */
package app.map.controller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.maplibre.android.maps.MapLibreMap;

public final class CameraAnimationCallback implements MapLibreMap.CancelableCallback {
    public final Function0<?> onCancelAction;
    public final Function0<?> onFinishAction;

    public CameraAnimationCallback(Function0<?> onCancelAction, Function0<?> onFinishAction) {
        this.onCancelAction = onCancelAction;
        this.onFinishAction = onFinishAction;
    }

    @Override
    public final void onCancel() {
        onCancelAction.invoke();
    }

    @Override
    public final void onFinish() {
        onFinishAction.invoke();
    }
}
