package app.core.ui.activities.parking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.activities.parking.Parking4411Activity;

/**
 * The parking service posted an update (a session started or ended): the 4411 screen's search
 * icon shows only while no session runs on the map.
 */
public final class Parking4411UpdateObserver<T> implements Function1<T, Unit> {
    public final Parking4411Activity activity;

    public Parking4411UpdateObserver(Parking4411Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(T update) {
        Parking4411Activity.updateSearchButtonVisibility(this.activity);
        return Unit.INSTANCE;
    }
}
