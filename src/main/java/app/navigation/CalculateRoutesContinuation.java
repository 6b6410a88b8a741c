/*
 * Resume state for a navigation manager's route request. invokeSuspend records the delivered
 * value, flags label as a re-entry and calls the static requestRoutes, passing the outer manager
 * explicitly as its first argument.
 */
package app.navigation;

import app.util.ResultBox;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "nl.talririx.fmcore.service.navigation.MapLibreNavigationManager",
    f = "MapLibreNavigationManager.kt",
    l = 224,
    m = "calculateRoutes-gIAlu-s$suspendImpl")
public final class CalculateRoutesContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final NavigationManager2 outerManager;

  public CalculateRoutesContinuation(NavigationManager2 outerManager, Continuation completion) {
    super(completion);
    this.outerManager = outerManager;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    Object outcome = NavigationManager2.requestRoutes(this.outerManager, null, this);
    // The suspension marker passes through; a finished outcome is boxed with ResultBox.boxResult.
    return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
  }
}
