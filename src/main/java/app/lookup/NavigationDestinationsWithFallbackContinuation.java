/*
 * Resumes a destination search that falls back to another source. invokeSuspend records the
 * delivered value, flags label as a re-entry and calls searchDestinations on the outer
 * ProviderLookup with itself; source and query hold the search in progress between its two
 * suspension points.
 */
package app.lookup;

import app.util.ResultBox;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * ContinuationImpl to handle requests for navigation destinations using a fallback.
 *
 * @property outerSource The ProviderLookup instance.
 */
@DebugMetadata(
    c = "nl.talririx.fmcore.navigation_destinations.NavigationDestinationsWithFallbackDataSource",
    f = "NavigationDestinationsWithFallbackDataSource.kt",
    l = {9, 14},
    m = "getDestinationsForSearchString-gIAlu-s")
public final class NavigationDestinationsWithFallbackContinuation extends ContinuationImpl {
  public ProviderLookup source;
  public String query;
  public final ProviderLookup outerSource;
  public int label;
  public Object result;

  public NavigationDestinationsWithFallbackContinuation(ProviderLookup outerSource, Continuation completion) {
    super(completion);
    this.outerSource = outerSource;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Sign bit of label tells the search it is being resumed.
    this.label |= Integer.MIN_VALUE;
    Object outcome = this.outerSource.searchDestinations(null, this);
    // Only a completed outcome is boxed with ResultBox.boxResult; the suspension marker passes
    // through as is.
    return outcome == CoroutineSingletons.COROUTINE_SUSPENDED
        ? outcome
        : ResultBox.boxResult(outcome);
  }
}
