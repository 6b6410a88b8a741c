/*
 * Continuation for the static route calculation. On resume it stores the delivered value, flags
 * label and calls MapLibreRouteCalculator.fetchRoutes with null arguments and itself, boxing any
 * finished outcome. It keeps no outer instance because the route function is static.
 */
package app.navigation;

import app.util.ResultBox;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Continuation of calculateMapLibreRoutes. */
@DebugMetadata(
    c = "nl.talririx.fmcore.service.navigation.MapboxNavigationManager_ExtensionsKt",
    f = "MapboxNavigationManager+Extensions.kt",
    l = 33,
    m = "calculateMapLibreRoutes")
public final class CalculateMapLibreRoutesContinuation extends ContinuationImpl {

  public Object result;
  public int label;

  // Not usable; always throws.
  public CalculateMapLibreRoutesContinuation() {
    // throw null raises a NullPointerException, so only the constructor that takes a completion
    // yields an object.
    super(null);
    throw null;
  }

  public CalculateMapLibreRoutesContinuation(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    Object outcome = MapLibreRouteCalculator.fetchRoutes(null, null, null, this);
    // A suspension marker is returned unchanged; a completed result is boxed with
    // ResultBox.boxResult.
    return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
  }
}
