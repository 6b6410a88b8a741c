/*
 * Serves as the four-value transform for the flow combine in NorsavexScreenContent, turning the
 * current payment method, the selected method type, and two strings into a PaymentMethodInfo.
 * invoke copies its arguments into a fresh instance and calls invokeSuspend directly.
 * invokeSuspend has no suspension point and returns the finished PaymentMethodInfo straight away.
 */
package app.callbacks5;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import app.norsavex.ui.PaymentMethodInfo;

import prefs.PaymentMethod2;

@DebugMetadata(c = "nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationKt$norsavexGraph$15$paymentMethodInfo$2$1", f = "NorsavexNavigation.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodInfoCollector extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {

    // This comes from the second combined value, paymentMethodTypeFlow, and its nullness decides
    // which PaymentMethodInfo shape is built.
    public PaymentMethod2 secondary;
    // The name and description come from the value and expiry flows. They are used only when
    // secondary is set.
    public String name;
    public String description;

    // This comes from the first combined value and is used only when secondary is null.
    public PaymentMethod2 primary;

    // Arity is 5 for the four values plus the continuation passed to invoke.
    public PaymentMethodInfoCollector(final int arity, final Continuation continuation) {

        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the incoming result is rethrown before any field is read.
        ResultKt.throwOnFailure(obj);
        // Example: with primary P and secondary null, the result is PaymentMethodInfo(P, null,
        // null, false, true). With secondary S, name N and description D, it is
        // PaymentMethodInfo(S, N, D, true, false).
        return this.secondary == null ? new PaymentMethodInfo(this.primary, null, null, false, true) : new PaymentMethodInfo(this.secondary, this.name, this.description, true, false);
    }

    @Override
    public final Object invoke(final Object primaryValue, final Object secondaryValue, final Object nameValue, final Object descriptionValue, final Object completion) {

        final PaymentMethod2 primary = (PaymentMethod2) primaryValue;
        final PaymentMethod2 secondary = (PaymentMethod2) secondaryValue;
        final String name = (String) nameValue;
        final String description = (String) descriptionValue;
        final Continuation continuation = (Continuation) completion;

        // A new instance per call means separate emissions never share fields, and the remembered
        // instance is never written to.
        final PaymentMethodInfoCollector paymentMethodInfoCollector = new PaymentMethodInfoCollector(5, continuation);
        paymentMethodInfoCollector.primary = primary;
        paymentMethodInfoCollector.secondary = secondary;
        paymentMethodInfoCollector.name = name;
        paymentMethodInfoCollector.description = description;
        return paymentMethodInfoCollector.invokeSuspend(Unit.INSTANCE);
    }
}
