package app.settings.advanced;

import la.c0_2;
import la.p_2;

import ra.e;
import ra.i;

import za.q_2;

@e(c = "nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedViewModel$uiState$1", f = "SettingsAdvancedViewModel.kt", l = {}, m = "invokeSuspend")
public final class UiStateCombiner extends i implements q_2 {
    public boolean isPro;
    public AdvancedSettingsViewModel.AdvancedUIState currentState;

    @Override
    public final Object invoke(Object pro, Object state, Object continuation) {
        boolean booleanValue = ((Boolean) pro).booleanValue();
        AdvancedSettingsViewModel.AdvancedUIState advancedUIState = (AdvancedSettingsViewModel.AdvancedUIState) state;
        // A fresh instance per call holds this pair of inputs, so calls never share fields.
        UiStateCombiner combiner = new UiStateCombiner(3, (pa.e) continuation);
        combiner.isPro = booleanValue;
        combiner.currentState = advancedUIState;
        return combiner.invokeSuspend(c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
        p_2.b(result);
        // Throws on a null state; its contents are otherwise ignored.
        this.currentState.getClass();
        return new AdvancedSettingsViewModel.AdvancedUIState(this.isPro);
    }

    public UiStateCombiner(int arity, pa.e continuation) {
        super(arity, continuation);
    }
}
