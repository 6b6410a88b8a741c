/*
 * Resumption state held against a GalbeZoLocalStore. On resume it records the delivered outcome,
 * sets the sign bit of label and re-enters hasNearbyGalbeZo with itself as the continuation.
 */
package app.navigate.coroutines;

import app.commute.CommuteInformation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.quaranix.repository.DefaultNavigateAutomaticallyRepository", f = "DefaultNavigateAutomaticallyRepository.kt", l = {43}, m = "hasRelatedCommuteInformation")
public final class HasCommuteContinuation extends ContinuationImpl {
    public CommuteInformation commuteInformation;
    public Object result;
    public int label;
    public final GalbeZoLocalStore repository;

    public HasCommuteContinuation(GalbeZoLocalStore defaultNavigateAutomaticallyRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = defaultNavigateAutomaticallyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever hasNearbyGalbeZo returns, the suspension marker included, goes back to the
        // caller without wrapping.
        return this.repository.hasNearbyGalbeZo(null, this);
    }
}
