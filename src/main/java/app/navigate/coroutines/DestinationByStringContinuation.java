/*
 * Resumption state for the repository's getDestinationByString suspend call. When the awaited work
 * completes, invokeSuspend stores the outcome it receives and calls back into the repository with
 * this object as the continuation.
 */
package app.navigate.coroutines;

import app.util.ResultBox;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.quaranix.repository.DefaultNavigateAutomaticallyRepository", f = "DefaultNavigateAutomaticallyRepository.kt", l = {79}, m = "getDestinationByString-gIAlu-s")
public final class DestinationByStringContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DefaultNavigateAutomaticallyRepository repository;

    public DestinationByStringContinuation(DefaultNavigateAutomaticallyRepository defaultNavigateAutomaticallyRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = defaultNavigateAutomaticallyRepository;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objGetDestinationByString = this.repository.getDestinationByString(null, this);
        // A COROUTINE_SUSPENDED marker is returned untouched so the caller keeps waiting; any
        // other value goes through ResultBox.boxResult before it is returned.
        return objGetDestinationByString == CoroutineSingletons.COROUTINE_SUSPENDED ? objGetDestinationByString : ResultBox.boxResult(objGetDestinationByString);
    }
}
