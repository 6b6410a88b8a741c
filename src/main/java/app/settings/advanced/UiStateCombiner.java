/*
 * Combining step for two flows. invoke receives the latest boolean and AdvancedUIState and copies
 * them into a fresh instance bound to the caller's continuation. It then runs invokeSuspend, which
 * builds a new AdvancedUIState from the boolean alone.
 */
package app.settings.advanced;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedViewModel$uiState$1", f = "SettingsAdvancedViewModel.kt", l = {}, m = "invokeSuspend")
public final class UiStateCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean isPro;
    public AdvancedSettingsViewModel.AdvancedUIState currentState;

    @Override
    public final Object invoke(Object pro, Object state, Object continuation) {
        boolean booleanValue = ((Boolean) pro).booleanValue();
        AdvancedSettingsViewModel.AdvancedUIState advancedUIState = (AdvancedSettingsViewModel.AdvancedUIState) state;
        // A fresh instance is made per call, so one combination's isPro and currentState are never
        // overwritten by another's.
        UiStateCombiner combiner = new UiStateCombiner(3, (Continuation) continuation);
        combiner.isPro = booleanValue;
        combiner.currentState = advancedUIState;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always passes Unit here, so this rethrow only fires when invokeSuspend is resumed
        // with a failure.
        ResultKt.throwOnFailure(result);
        // A null state throws NullPointerException here. Otherwise the old state's fields are
        // ignored and only isPro carries over.
        this.currentState.getClass();
        return new AdvancedSettingsViewModel.AdvancedUIState(this.isPro);
    }

    public UiStateCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
