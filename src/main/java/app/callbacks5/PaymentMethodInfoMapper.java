/*
 * Combines four values into one PaymentMethodInfo, preferring an organisation payment method
 * whenever one is present. invoke builds a fresh instance per call, stores the arguments in fields
 * and runs invokeSuspend at once. Because there is no suspension point, the result comes back
 * directly.
 */
package app.callbacks5;

import app.norsavex.ui.PaymentMethodInfo;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import prefs.PaymentMethod2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function5;

@DebugMetadata(c = "nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationKt$norsavexGraph$24$paymentMethodInfo$2$1", f = "NorsavexNavigation.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodInfoMapper extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {

  // These hold the arguments of the current call; each invoke writes them to a new instance, so
  // calls never share them.
  public PaymentMethod2 activePaymentMethod;
  public PaymentMethod2 organisationPaymentMethod;
  public String organisationLabel;
  public String organisationSubtitle;

  // Arity 5 counts the four inputs plus the continuation.
  public PaymentMethodInfoMapper(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
    PaymentMethod2 paymentMethod2 = (PaymentMethod2) obj;
    PaymentMethod2 paymentMethod22 = (PaymentMethod2) obj2;
    String str = (String) obj3;
    String str2 = (String) obj4;
    Continuation continuation = (Continuation) obj5;
    PaymentMethodInfoMapper mapper = new PaymentMethodInfoMapper(5, continuation);
    mapper.activePaymentMethod = paymentMethod2;
    mapper.organisationPaymentMethod = paymentMethod22;
    mapper.organisationLabel = str;
    mapper.organisationSubtitle = str2;
    return mapper.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the incoming result is a failure.
    ResultKt.throwOnFailure(obj);
    PaymentMethod2 activePaymentMethod = this.activePaymentMethod;
    PaymentMethod2 organisationPaymentMethod = this.organisationPaymentMethod;
    String organisationLabel = this.organisationLabel;
    String organisationSubtitle = this.organisationSubtitle;
    // With no organisation method, the active method is used with no label or subtitle and flags
    // false, true. Otherwise the organisation method is used with its label, subtitle and flags
    // true, false, and the active method is dropped. For example, (p, null, label, subtitle) gives
    // PaymentMethodInfo(p, null, null, false, true).
    return organisationPaymentMethod == null ? new PaymentMethodInfo(activePaymentMethod, null, null, false, true) : new PaymentMethodInfo(organisationPaymentMethod, organisationLabel, organisationSubtitle, true, false);
  }
}
