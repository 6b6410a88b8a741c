/*
 * Selector-driven action with two Object slots whose types change with the selector. Selector 0
 * clears a loading flag and navigates up, serving as the completion step that NorsavexActionRunner
 * hands to AddLicensePlateCoroutine. Selector 1 runs a dialog content's optional close callback
 * and then hides that dialog. Any other value builds and returns a translucent fill layer for a
 * parking pin overlay.
 */
package app.callbacks5;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import app.dialogs5.UnlockExtraDialogViewModel;
import overlays.parking.ParkingPinOverlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.PropertyFactory;

public final class NorsavexNavigationAction implements Function0 {

    /**
     * Only 0 and 1 are matched, so any other value expects a ParkingPinOverlay and a Context in
     * the slots.
     */
    public final int selector;

    public final Object first;

    public final Object second;

    public NorsavexNavigationAction(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                ((MutableState) this.second).setValue(Boolean.FALSE);
                ((NavHostController) this.first).navigateUp();
                return Unit.INSTANCE;
            case 1:
                // The close callback is nullable. When it is absent, only the hide step runs.
                Function0<Unit> closeCallback = ((UnlockExtraDialogViewModel.UnlockExtraDialogContent) this.first).getCloseCallback();
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                ((UnlockExtraDialogViewModel) this.second).hideDialog();
                return Unit.INSTANCE;
            default:
                ParkingPinOverlay parkingPinOverlay = (ParkingPinOverlay) this.first;
                // Layer and source ids both come from the overlay, so the layer draws whatever
                // source is registered under polygonSourceId.
                FillLayer fillLayer = new FillLayer(parkingPinOverlay.polygonLayerId, parkingPinOverlay.polygonSourceId);
                Context context = (Context) this.second;
                // zoneColor and pinColor are resource ids resolved through the context on each
                // call. The fill is drawn at 0.2 opacity with the pin color as its outline.
                return fillLayer.withProperties(PropertyFactory.fillColor(context.getColor(parkingPinOverlay.zoneColor)), PropertyFactory.fillOutlineColor(context.getColor(parkingPinOverlay.pinColor)), PropertyFactory.fillOpacity(Float.valueOf(0.2f)));
        }
    }
}
