/*
 * Transform for a four-flow combine: each emission builds a fresh instance holding the four latest
 * values and runs its body at once, which never suspends and returns a PaymentMethodInfo. In the
 * payment screen the inputs are the view model's method, type, value and expiry flows, in that
 * order.
 */
package app.lambdas;

import app.norsavex.ui.PaymentMethodInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import prefs.PaymentMethod2;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.payment_method.PaymentMethodManagementNavHostKt$paymentMethodManagementGraph$10$paymentMethodInfo$2$1", f = "PaymentMethodManagementNavHost.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodInfoCollector extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public PaymentMethod2 primaryInfo;
    public PaymentMethod2 secondaryInfo;
    public String primaryLabel;
    public String secondaryLabel;

    public PaymentMethodInfoCollector(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // A new instance per call keeps emissions from sharing the four fields.
        PaymentMethodInfoCollector paymentMethodInfoCollector = new PaymentMethodInfoCollector(5, (Continuation) obj5);
        paymentMethodInfoCollector.primaryInfo = (PaymentMethod2) obj;
        paymentMethodInfoCollector.secondaryInfo = (PaymentMethod2) obj2;
        paymentMethodInfoCollector.primaryLabel = (String) obj3;
        paymentMethodInfoCollector.secondaryLabel = (String) obj4;
        return paymentMethodInfoCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this throws only when resumed with a failure.
        ResultKt.throwOnFailure(obj);
        PaymentMethod2 paymentMethod2 = this.primaryInfo;
        PaymentMethod2 paymentMethod22 = this.secondaryInfo;
        String str = this.primaryLabel;
        String str2 = this.secondaryLabel;
        // With a null second value the result holds the first value, no strings and false, true;
        // otherwise it holds the second value with both strings and true, false.
        return paymentMethod22 == null ? new PaymentMethodInfo(paymentMethod2, null, null, false, true) : new PaymentMethodInfo(paymentMethod22, str, str2, true, false);
    }
}
