/*
 * Saved state for the suspend function sendGalbeZoEvent of GalbeZoEventRepository: the fields keep
 * its locals (repository, request and a success flag) across its single suspension point, and
 * invokeSuspend resumes it through owner.
 */
package app.talvera.galbezo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest;

@DebugMetadata(c = "nl.talririx.features.talvera.speedtrapevent.DefaultTripHistoryGalbeZoEventRepository", f = "DefaultTripHistoryGalbeZoEventRepository.kt", l = {24}, m = "sendGalbeZoEvent")
public final class SendGalbeZoEventContinuation extends ContinuationImpl {
    public boolean success;
    public Object result;
    public GalbeZoEventRepository repository;
    public GalbeZoEventRequest request;
    public int labelBits;
    // Set once in the constructor and used for every resumption.
    public final GalbeZoEventRepository owner;
    public SendGalbeZoEventContinuation(GalbeZoEventRepository galbeZoEventRepository, ContinuationImpl continuation) {
        super(continuation);
        owner = galbeZoEventRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure the awaited call resumed with, for sendGalbeZoEvent to read.
        result = obj;
        // The sign bit tells sendGalbeZoEvent it is resuming with this object. It clears the bit
        // and continues from the saved state.
        labelBits |= Integer.MIN_VALUE;
        return owner.sendGalbeZoEvent(null, false, this);
    }
}
