/*
 * When invoked, builds a fresh Destination from the captured location state and name, hands it to
 * the captured callback and returns Unit. The callback is the only output, and nothing is kept
 * after the call.
 */
package app.composables.callout;

import kotlin.Unit;

import nl.talririx.fmcore.data.enums.DestinationGroup;
import nl.talririx.fmcore.models.data.destinations.Destination;

import app.map2.MapLocationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds a new destination from the found location and the given name and passes it to the callback.
 */
public final class CreateDestinationAction implements Function0 {
    public final Function1 $onDestinationCreated;
    public final String $locationName;
    public final MapLocationViewModel.LocationState $source;

    public CreateDestinationAction(Function1 onDestinationCreated, MapLocationViewModel.LocationState locationState, String locationName) {
        this.$onDestinationCreated = onDestinationCreated;
        this.$source = locationState;
        this.$locationName = locationName;
    }

    @Override
    public final Object invoke() {
        Destination destination = new Destination();
        MapLocationViewModel.LocationState locationState = this.$source;
        // Both coordinate reads cast the captured state to LocationState.Found, so the state must
        // be Found when invoke runs. Any other subtype throws ClassCastException before the
        // callback fires.
        destination.setDestinationLatitude(((MapLocationViewModel.LocationState.Found) locationState).location.latitude);
        MapLocationViewModel.LocationState locationState2 = this.$source;
        destination.setDestinationLongitude(((MapLocationViewModel.LocationState.Found) locationState2).location.longitude);
        destination.setLocationName(this.$locationName);
        // The display name is read back from the location name just set, so both fields hold the
        // same string, null included.
        destination.setName(destination.getLocationName());
        destination.setDestinationGroupEnum(DestinationGroup.OTHER.getDatabaseEnum());
        destination.setDetails("");
        this.$onDestinationCreated.invoke(destination);
        return Unit.INSTANCE;
    }
}
