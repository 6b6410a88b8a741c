package nl.talririx.models.eventbuses;

import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

import mq.RegisterViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Factory for the detected-activities bus. Its single INSTANCE is passed to the delegate in
 * DetectedActivityBus.
 */
final class DetectedActivityBus$busDetectedActivities$2 extends Lambda<RegisterViewModel<ArrayList<DetectedActivity>>> implements Function0<RegisterViewModel<ArrayList<DetectedActivity>>> {
    public static final DetectedActivityBus$busDetectedActivities$2 INSTANCE = new DetectedActivityBus$busDetectedActivities$2();

    public DetectedActivityBus$busDetectedActivities$2() {
        super(0);
    }

    @Override
    public final RegisterViewModel<ArrayList<DetectedActivity>> invoke() {
        // Each call returns a new bus, with 0 as the second argument.
        return new RegisterViewModel<>("busDetectedActivities", 0);
    }
}
