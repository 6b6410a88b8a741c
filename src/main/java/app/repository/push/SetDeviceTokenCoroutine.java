/*
 * Holds the state of PushRepository.setDeviceToken while it is suspended and resumes it.
 */
package app.repository.push;

import app.util.ResultBox;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.repositories.push.PushRepository", f = "PushRepository.kt", l = {17}, m = "setDeviceToken-gIAlu-s")
public final class SetDeviceTokenCoroutine extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushRepository this$0;

    public SetDeviceTokenCoroutine(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pushRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so setDeviceToken continues from its saved state
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Object deviceToken = this.this$0.setDeviceToken(null, this);
        // The suspension marker is handed back untouched; any other result is wrapped by
        // ResultBox.boxResult before it is returned.
        return deviceToken == CoroutineSingletons.COROUTINE_SUSPENDED ? deviceToken : ResultBox.boxResult(deviceToken);
    }
}
