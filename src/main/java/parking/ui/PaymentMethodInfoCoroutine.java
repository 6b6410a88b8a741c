/*
 * Combines four values into a PaymentMethodInfo: a default method, an optional selected method,
 * and a label and detail for the selection. invoke creates a fresh instance, stores the four
 * inputs in its fields and runs invokeSuspend directly; the body never suspends.
 */
package parking.ui;

import app.norsavex.ui.PaymentMethodInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import prefs.PaymentMethod2;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingSubGraphKt$parkingSubGraph$12$paymentMethodInfo$2$1", f = "ParkingSubGraph.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodInfoCoroutine extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    // Public mutable fields are written by invoke on the new instance just before invokeSuspend
    // reads them.
    public PaymentMethod2 defaultMethod;

    public PaymentMethod2 selectedMethod;

    public String selectedLabel;

    public String selectedDetail;

    public PaymentMethodInfoCoroutine(int i10, Continuation continuation) {
        // Arity 5 matches the four values plus the Continuation that invoke receives.
        super(i10, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // A new instance per call keeps the fields of separate calls apart.
        PaymentMethodInfoCoroutine paymentMethodInfoCoroutine = new PaymentMethodInfoCoroutine(5, (Continuation) obj5);
        paymentMethodInfoCoroutine.defaultMethod = (PaymentMethod2) obj;
        paymentMethodInfoCoroutine.selectedMethod = (PaymentMethod2) obj2;
        paymentMethodInfoCoroutine.selectedLabel = (String) obj3;
        paymentMethodInfoCoroutine.selectedDetail = (String) obj4;
        return paymentMethodInfoCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaymentMethod2 paymentMethod2 = this.defaultMethod;
        PaymentMethod2 paymentMethod22 = this.selectedMethod;
        String str = this.selectedLabel;
        String str2 = this.selectedDetail;
        // With no selection the default method is used, label and detail become null and the
        // fourth flag is false; label and detail are ignored even when set. For example, default A
        // and selected null give (A, null, null, false, true), and selected B gives (B, label,
        // detail, true, true). The last flag is true in both branches.
        return paymentMethod22 == null ? new PaymentMethodInfo(paymentMethod2, null, null, false, true) : new PaymentMethodInfo(paymentMethod22, str, str2, true, true);
    }
}
