/*
 * Captures every argument of a SettingsContent call so that Compose can run that composable again
 * later. When invoked with a composer, it passes the stored modifier, five callbacks, the purchase
 * flag and the vehicle profile back to SettingsContent. The second invoke argument is ignored; the
 * change mask comes only from the value captured at construction.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MapViewContentLambda implements Function2 {
    /**
     * Change bitmask from the original call; invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public final int $$changed;
    public final Function0 $onPurchaseProClicked;
    public final Function0 $onRouteInformationClicked;
    public final Function0 $onToggleAlwaysNortOn;
    public final Function0 $onToggleAutomaticZoom;
    public final Function0 $onToggleRouteInformation;
    public final boolean $showPurchaseAction;
    public final BaseVehicleProfile $vehicleProfile;
    public final Modifier.Companion $this_SettingsMapView;

    /**
     * Arguments are taken in the same order SettingsContent expects them, with the modifier first
     * and the change mask last; the five callbacks share one type, so swapping two compiles but
     * wires the wrong action.
     */
    public MapViewContentLambda(Modifier.Companion modifier, Function0 onPurchaseProClicked, Function0 onRouteInformationClicked, Function0 onToggleRouteInformation, Function0 onToggleAlwaysNortOn, Function0 onToggleAutomaticZoom, boolean showPurchaseAction, BaseVehicleProfile vehicleProfile, int i) {
        this.$this_SettingsMapView = modifier;
        this.$onPurchaseProClicked = onPurchaseProClicked;
        this.$onRouteInformationClicked = onRouteInformationClicked;
        this.$onToggleRouteInformation = onToggleRouteInformation;
        this.$onToggleAlwaysNortOn = onToggleAlwaysNortOn;
        this.$onToggleAutomaticZoom = onToggleAutomaticZoom;
        this.$showPurchaseAction = showPurchaseAction;
        this.$vehicleProfile = vehicleProfile;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer argument is cast unchecked, so anything other than a Composer throws
        // ClassCastException here.
        SettingsContentKt.SettingsContent(this.$this_SettingsMapView, this.$onPurchaseProClicked, this.$onRouteInformationClicked, this.$onToggleRouteInformation, this.$onToggleAlwaysNortOn, this.$onToggleAutomaticZoom, this.$showPurchaseAction, this.$vehicleProfile, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
