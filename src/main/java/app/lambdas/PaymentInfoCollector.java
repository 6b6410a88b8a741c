/*
 * Transform that combines four flow values into a PaymentMethodInfo. invoke copies the payment
 * method, the type and two strings into a new instance and runs that instance's body straight
 * away. The body returns its result without suspending, and whether the type is null decides how
 * the info is built.
 */
package app.lambdas;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function5;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import app.norsavex.ui.PaymentMethodInfo;
import prefs.PaymentMethod2;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.payment_method.PaymentMethodManagementNavHostKt$paymentMethodManagementGraph$20$paymentMethodInfo$2$1", f = "PaymentMethodManagementNavHost.kt", l = {}, m = "invokeSuspend")
public final class PaymentInfoCollector extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    // Set by invoke on the new copy before invokeSuspend reads them; the instance kept as the
    // remembered transform never has these fields set.
    public PaymentMethod2 paymentMethod;
    public PaymentMethod2 paymentMethodType;
    public String displayName;
    public String cardNumber;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        PaymentMethod2 paymentMethod = (PaymentMethod2) p1;
        PaymentMethod2 paymentMethodType = (PaymentMethod2) p2;
        String paymentMethodValue = (String) p3;
        String paymentMethodExpiry = (String) p4;
        Continuation completion = (Continuation) p5;
        // A new instance for each call keeps every combination's inputs apart, so repeated
        // emissions never overwrite each other's fields.
        PaymentInfoCollector collector = new PaymentInfoCollector(5, completion);
        collector.paymentMethod = paymentMethod;
        collector.paymentMethodType = paymentMethodType;
        collector.displayName = paymentMethodValue;
        collector.cardNumber = paymentMethodExpiry;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume result holds a failure; the Unit passed from invoke goes through
        // unchanged.
        ResultKt.throwOnFailure(result);
        PaymentMethod2 paymentMethod = this.paymentMethod;
        PaymentMethod2 paymentMethodType = this.paymentMethodType;
        String displayName = this.displayName;
        // For example, a null type with method M gives PaymentMethodInfo(M, null, null, false,
        // true), while a non-null type T with strings s and e gives (T, s, e, true, false) and
        // does not use paymentMethod.
        String cardNumber = this.cardNumber;
        // With no payment method type, the info is built from paymentMethod alone, and the
        // remaining parameters keep their defaults. Otherwise the type, value and expiry strings are
        // used.
        return paymentMethodType == null ? new PaymentMethodInfo(paymentMethod, null, null, false, true) : new PaymentMethodInfo(paymentMethodType, displayName, cardNumber, true, false);
    }

    // Passed to SuspendLambda as its arity; callers use 5, which matches the five arguments of
    // invoke.
    public PaymentInfoCollector(int parameterCount, Continuation completion) {
        super(parameterCount, completion);
    }
}
