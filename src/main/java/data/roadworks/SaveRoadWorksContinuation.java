/*
 * Holds the resumable state of saveRoadWorksToDatabase: the resumed value, a state word, and
 * fields that can carry the service and incident flags between steps.
 */
package data.roadworks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.app.core.data.datamanager.roadworks.RoadWorksDataService", f = "RoadWorksDataService.kt", l = {68, 75}, m = "saveRoadWorksToDatabase")
public final class SaveRoadWorksContinuation extends ContinuationImpl {
    public Object result;
    public final RoadWorksDataService owner;
    public int suspendState;
    public RoadWorksDataService service;
    public int incidentFlags;

    public SaveRoadWorksContinuation(RoadWorksDataService roadWorksDataService, ContinuationImpl completion) {
        super(completion);
        this.owner = roadWorksDataService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of suspendState before re-entering saveRoadWorksToDatabase with this
        // object as its continuation, and null and 0 for the other arguments.
        this.suspendState |= Integer.MIN_VALUE;
        return RoadWorksDataService.saveRoadWorksToDatabase(this.owner, null, 0, this);
    }
}
