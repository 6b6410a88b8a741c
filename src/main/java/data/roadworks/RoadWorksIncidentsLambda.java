/*
 * Turns a road-works incident JsonArray into incident DTOs inside a coroutine, using the vehicle
 * type of the current VehicleProfileManager profile for the service's context. Each invoke builds
 * a fresh instance via create and runs invokeSuspend once, returning the list without suspending.
 */
package data.roadworks;

import com.google.gson.JsonArray;

import kotlin.ResultKt;
import kotlin.Unit;
import nl.talririx.fmcore.data.api.util.ParseIncidentUtilKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import vehicle3.VehicleProfileManager;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.example.app.core.data.datamanager.roadworks.RoadWorksDataService$saveRoadWorksToDatabase$roadWorksList$1", f = "RoadWorksDataService.kt", l = {}, m = "invokeSuspend")
public final class RoadWorksIncidentsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsonArray incidents;
    public final int incidentFlags;
    public final RoadWorksDataService service;

    public RoadWorksIncidentsLambda(JsonArray jsonArray, int i, RoadWorksDataService roadWorksDataService, Continuation<? super RoadWorksIncidentsLambda> continuation) {
        // Arity 2 matches the scope and continuation this lambda receives.
        super(2, (Continuation) continuation);
        this.incidents = jsonArray;
        this.incidentFlags = i;
        this.service = roadWorksDataService;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured fields into a new instance bound to the given continuation; the
        // scope argument is dropped.
        return (Continuation<Unit>) (Continuation) new RoadWorksIncidentsLambda(this.incidents, this.incidentFlags, this.service, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        return ((RoadWorksIncidentsLambda) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // Function2
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation<?>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the value passed in is a failed Result; otherwise that value is
        // ignored.
        ResultKt.throwOnFailure(obj);
        // The vehicle type is fetched when this runs, not when the lambda is built, so the profile
        // current at that moment is the one whose type gets passed.
        return ParseIncidentUtilKt.toIncidentDtoList(this.incidents, this.incidentFlags, ((VehicleProfileManager) VehicleProfileManager.Companion.getInstance(this.service.getContext())).currentProfile.getVehicleType(), 1);
    }
}
