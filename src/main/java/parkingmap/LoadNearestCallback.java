package parkingmap;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;
import nl.talririx.services.parking.model.common.Parking4411Location;

/**
 * The nearest zone lookup answered: a waiting subscription ends, and a found location becomes the
 * choice and gets its marker on the map.
 */
public final class LoadNearestCallback implements Function1<Parking4411Location, Unit> {
    public final ObjectRef<Disposable> subscription;
    public final ParkingLocationMapFragment fragment;

    public LoadNearestCallback(ObjectRef<Disposable> subscription, ParkingLocationMapFragment fragment) {
        this.subscription = subscription;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Parking4411Location location) {
        Disposable waiting = this.subscription.element;
        if (waiting != null) {
            this.fragment.removeSubscription(waiting);
        }
        if (location != null) {
            this.fragment.selectedLocation = location;
            this.fragment.addLocationMarker(location);
        }
        return Unit.INSTANCE;
    }
}
