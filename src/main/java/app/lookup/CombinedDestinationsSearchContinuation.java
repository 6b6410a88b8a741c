/*
 * Resumes the chained destination search. invokeSuspend saves the delivered value, marks label as
 * a re-entry and calls searchDestinations on the outer ChainedLookup with itself. localSource and
 * query keep the state that must survive between the search's two suspension points.
 */
package app.lookup;

import app.util.ResultBox;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * A ContinuationImpl implementation to handle combined search operations in the
 * CombinedNavigationDestinationsDataSource class.
 *
 * @property outerSource The CombinedNavigationDestinationsDataSource instance.
 */
@DebugMetadata(
    c = "nl.talririx.fmcore.navigation_destinations.CombinedNavigationDestinationsDataSource",
    f = "CombinedNavigationDestinationsDataSource.kt",
    l = {9, 10},
    m = "getDestinationsForSearchString-gIAlu-s")
public final class CombinedDestinationsSearchContinuation extends ContinuationImpl {
  public Object localSource;
  public String query;
  // The lookup whose search this continuation resumes; fixed at construction.
  public final ChainedLookup outerSource;
  public Object result;
  public int label;

  public CombinedDestinationsSearchContinuation(ChainedLookup outerSource, Continuation completion) {
    super(completion);
    this.outerSource = outerSource;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Top bit of label flags a resumption for the coroutine convention.
    this.label |= Integer.MIN_VALUE;
    Object outcome = this.outerSource.searchDestinations(null, this);
    // A COROUTINE_SUSPENDED marker goes back untouched so the caller keeps waiting; a finished
    // outcome is boxed with ResultBox.boxResult, since a Kotlin Result is returned here through a
    // plain Object.
    return outcome == CoroutineSingletons.COROUTINE_SUSPENDED
        ? outcome
        : ResultBox.boxResult(outcome);
  }
}
