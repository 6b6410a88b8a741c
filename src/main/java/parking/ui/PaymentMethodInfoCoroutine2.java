/*
 * Combines a fallback payment method, a possibly null selected method and two strings into a
 * PaymentMethodInfo. invoke makes a fresh instance per call, stores the four values in its fields
 * and runs invokeSuspend on it at once, so the fields carry the arguments from invoke to the body.
 * The body never suspends.
 */
package parking.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.norsavex.ui.PaymentMethodInfo;
import prefs.PaymentMethod2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingSubGraphKt$parkingSubGraph$6$paymentMethodInfo$2$1", f = "ParkingSubGraph.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodInfoCoroutine2 extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    // Set only by invoke before invokeSuspend runs; an instance built by the constructor alone has
    // all four null.
    public PaymentMethod2 fallbackMethod;
    public PaymentMethod2 paymentMethod;
    public String info;
    public String extraInfo;

    // invoke always passes arity 5, for four values plus the continuation.
    public PaymentMethodInfoCoroutine2(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        PaymentMethod2 fallback = (PaymentMethod2) obj;
        PaymentMethod2 selected = (PaymentMethod2) obj2;
        String str = (String) obj3;
        String str2 = (String) obj4;
        Continuation continuation = (Continuation) obj5;
        // A new instance per call keeps two overlapping combines from overwriting each other's
        // fields.
        PaymentMethodInfoCoroutine2 paymentMethodInfoCoroutine2 = new PaymentMethodInfoCoroutine2(5, continuation);
        paymentMethodInfoCoroutine2.fallbackMethod = fallback;
        paymentMethodInfoCoroutine2.paymentMethod = selected;
        paymentMethodInfoCoroutine2.info = str;
        paymentMethodInfoCoroutine2.extraInfo = str2;
        return paymentMethodInfoCoroutine2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Example: with no selection and fallback F, the result is PaymentMethodInfo(F, null,
        // null, false, true); with selection S and strings a and b, it is (S, a, b, true, true).
        PaymentMethod2 fallback = this.fallbackMethod;
        PaymentMethod2 selected = this.paymentMethod;
        String str = this.info;
        String str2 = this.extraInfo;
        // Without a selection, the fallback is used and both strings are dropped even if present.
        // A selection is taken as verified (as in the other combiners of these flows).
        return selected == null ? new PaymentMethodInfo(fallback, null, null, false, true) : new PaymentMethodInfo(selected, str, str2, true, true);
    }
}
