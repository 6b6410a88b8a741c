package design.vms;

import la.c0_2;

import ra.i;

import td.e0_2;

import za.p_2;

@ra.e(
        c = "nl.talririx.design_lib.composables.vms.VmsDefaultKt$VmsDefault$1$1$1",
        f = "VmsDefault.kt",
        l = {},
        m = "invokeSuspend"
)
public final class VmsConditionalClick extends i implements p_2 {
    public final boolean condition;
    public final za.a_2<c0_2> onTrue;
    public final za.a_2<c0_2> onFalse;

    // Never suspends. It runs exactly one callback, chosen by condition, then completes with Unit.
    @Override
    public final Object invokeSuspend(Object result) {
        qa.a_2 coroutine_suspended = qa.a_2.COROUTINE_SUSPENDED;
        la.p_2.b(result);
        if (this.condition) {
            this.onTrue.invoke();
        } else {
            this.onFalse.invoke();
        }

        return c0_2.a;
    }

    // Each start gets a fresh instance with the same captured values, bound to the new completion.
    @Override
    public final pa.e<c0_2> create(Object value, pa.e<?> completion) {
        za.a_2<c0_2> onTrue = this.onTrue;
        za.a_2<c0_2> onFalse = this.onFalse;
        return (pa.e<c0_2>) (pa.e) (new VmsConditionalClick(this.condition, onTrue, onFalse, (pa.e) completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast; it never reaches the callbacks.
        return ((VmsConditionalClick) (Object) this.create((e0_2) scope, (pa.e) continuation)).invokeSuspend(c0_2.a);
    }

    public VmsConditionalClick(boolean condition, za.a_2<c0_2> onTrue, za.a_2<c0_2> onFalse, pa.e<? super VmsConditionalClick> completion) {
        super(2, (pa.e) completion);
        this.condition = condition;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }
}
