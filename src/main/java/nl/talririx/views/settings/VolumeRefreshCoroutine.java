/*
 * Coroutine body, in Kotlin's SuspendLambda form, that calls updateVolumeState on the header view
 * it holds. The header's refresh timer passes a new instance to AlertUtils.launch on every tick.
 * invoke builds a fresh copy through create and runs it at once with Unit as its result.
 */
package nl.talririx.views.settings;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.views.settings.SettingsVolumeHeaderView$onAttachedToWindow$1$1$run$1", f = "SettingsVolumeHeaderView.kt", l = {}, m = "invokeSuspend")
public final class VolumeRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsVolumeHeaderView headerView;

    public VolumeRefreshCoroutine(SettingsVolumeHeaderView settingsVolumeHeaderView, Continuation<? super VolumeRefreshCoroutine> completion) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, (Continuation) completion);
        this.headerView = settingsVolumeHeaderView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if it was resumed with a failure, before touching the view.
        ResultKt.throwOnFailure(result);
        this.headerView.updateVolumeState();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies only the header reference; the value argument is not used.
        return (Continuation<Unit>) (Continuation) new VolumeRefreshCoroutine(this.headerView, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body never suspends, so this refreshes the header and returns Unit in one call.
        return ((VolumeRefreshCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
