/*
 * Builds, when invoked, a new event bus named busDetectedActivities whose events are lists of
 * detected activities. DetectedActivityBus passes the shared INSTANCE to a Kotlin lazy delegate,
 * so the bus is normally built once per process.
 */
package nl.talririx.models.eventbuses;

import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

import app.eventbus.EventBus;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DetectedActivityBus$busDetectedActivities$2 extends Lambda<EventBus<ArrayList<DetectedActivity>>> implements Function0<EventBus<ArrayList<DetectedActivity>>> {
    public static final DetectedActivityBus$busDetectedActivities$2 INSTANCE = new DetectedActivityBus$busDetectedActivities$2();

    public DetectedActivityBus$busDetectedActivities$2() {
        super(0);
    }

    @Override
    public final EventBus<ArrayList<DetectedActivity>> invoke() {
        return new EventBus<>("busDetectedActivities", 0);
    }
}
