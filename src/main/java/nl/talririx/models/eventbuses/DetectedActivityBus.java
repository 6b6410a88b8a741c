/*
 * Exposes one app-wide detected-activity event bus. The synchronized default Kotlin lazy delegate
 * builds it through the lambda class on the first getter call, and later calls return that same
 * object.
 */
package nl.talririx.models.eventbuses;

import kotlin.LazyKt;

import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

import kotlin.Lazy;

import app.eventbus.EventBus;

public final class DetectedActivityBus {

    private static final Lazy busDetectedActivities$delegate = LazyKt.lazy(DetectedActivityBus$busDetectedActivities$2.INSTANCE);

    public static final EventBus<ArrayList<DetectedActivity>> getBusDetectedActivities() {
        // Unchecked cast: the delegate's value must be a EventBus.
        return (EventBus) busDetectedActivities$delegate.getValue();
    }
}
