/*
 * Resumption state for the store's deleteOutdatedSpeedTraps suspend call. invokeSuspend saves the
 * outcome it is given and re-enters that method with itself, returning whatever it returns, the
 * suspension marker included.
 */
package app.navigate.coroutines;

import java.util.Calendar;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.quaranix.repository.DefaultNavigateAutomaticallyRepository", f = "DefaultNavigateAutomaticallyRepository.kt", l = {71, 75}, m = "removeTwoWeekOldCommuteInformation")
public final class RemoveOldCommuteContinuation extends ContinuationImpl {
    public Calendar calendar;
    public GalbeZoLocalStore currentRepository;
    public Object result;
    public int type;
    public final GalbeZoLocalStore repository;

    public RemoveOldCommuteContinuation(GalbeZoLocalStore defaultNavigateAutomaticallyRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = defaultNavigateAutomaticallyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Here the field named type receives the sign bit that the sibling continuations put on
        // label, marking the call as a resumption.
        this.type |= Integer.MIN_VALUE;
        return this.repository.deleteOutdatedSpeedTraps(this);
    }
}
