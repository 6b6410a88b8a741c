package nl.talririx.controllers.activities.main;

import android.location.Location;
import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;
import parkingmap.ZoomToLocationRunnable;

/**
 * R8-merged location bus observer, told apart by kind. 3 (the parking map, subscribeBusRealTime
 * without a known location): the first fix ends the subscription (held in the ObjectRef) and,
 * once the view is laid out, the camera goes there.
 */
public final class CameraUpdateSubscriber implements Function1<Object, Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public CameraUpdateSubscriber(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        switch (this.kind) {
            case 3: {
                ParkingLocationMapFragment fragment = (ParkingLocationMapFragment) this.second;
                Disposable subscription = ((ObjectRef<Disposable>) this.first).element;
                if (subscription != null) {
                    fragment.removeSubscription(subscription);
                }
                View view = fragment.getView();
                if (view != null) {
                    OneShotPreDrawListener.add(view, new ZoomToLocationRunnable(fragment, (Location) value));
                }
                return Unit.INSTANCE;
            }
            default:
                // No other kind is created.
                return Unit.INSTANCE;
        }
    }
}
