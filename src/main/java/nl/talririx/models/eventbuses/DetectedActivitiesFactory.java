package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;

import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0006\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u00030\0H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005", d2 = {"Li/a/d/a/j/d;", "Ljava/util/ArrayList;", "Lcom/google/android/gms/location/DetectedActivity;", "Lkotlin/collections/ArrayList;", "invoke", "()Li/a/d/a/j/d;", "<anonymous>"}, mv = {1, 1, 15})
public final class DetectedActivitiesFactory extends Lambda<EventBus<ArrayList<DetectedActivity>>> implements Function0<EventBus<ArrayList<DetectedActivity>>> {
    public static final DetectedActivitiesFactory INSTANCE = new DetectedActivitiesFactory();

    public DetectedActivitiesFactory() {
        super(0);
    }

    @Override
    public final EventBus<ArrayList<DetectedActivity>> invoke() {
        return new EventBus<>("busDetectedActivities", 0);
    }
}
