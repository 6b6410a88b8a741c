package nl.talririx.models.eventbuses;

import kotlin.LazyKt;

import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

import mc.d;

import mq.RegisterViewModel;

public final class DetectedActivityBus {

    /**
     * The value comes from the INSTANCE factory, which names this bus busDetectedActivities.
     */
    private static final d busDetectedActivities$delegate = LazyKt.lazy(DetectedActivityBus$busDetectedActivities$2.INSTANCE);

    public static final RegisterViewModel<ArrayList<DetectedActivity>> getBusDetectedActivities() {
        // Unchecked cast: the delegate's value must be a RegisterViewModel.
        return (RegisterViewModel) busDetectedActivities$delegate.getValue();
    }
}
