/*
 * Continuation for the suspending getDestinationsForSearchString call on
 * DestinationSearchDataSource. On resumption it records the delivered value, marks itself as
 * resumed and re-enters the data source. The data source returns either the suspension marker or a
 * final value.
 */
package app.navigation2;

import app.util.ResultBox;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
  c = "nl.talririx.fmcore.navigation_destinations.api.TalririxNavigationDestinationsDataSource",
  f = "TalririxNavigationDestinationsDataSource.kt",
  l = {44},
  m = "getDestinationsForSearchString-gIAlu-s"
)
public final class SearchDestinationsContinuation extends ContinuationImpl {
    
    // Holds the value most recently passed to invokeSuspend.
    public Object result;
    public int label;
    public final DestinationSearchDataSource dataSource;

    public SearchDestinationsContinuation(
    DestinationSearchDataSource DestinationSearchDataSource, 
    ContinuationImpl continuation
    ) {
        super(continuation);
        dataSource = DestinationSearchDataSource;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit is the Kotlin state-machine flag for a resumed continuation; the
        // stored state number stays in the lower bits.
        label |= Integer.MIN_VALUE;
        Object destinationsForSearchStringGIAluS = dataSource.getDestinationsForSearchString(null, this);
        // The suspension marker is passed back untouched so the caller suspends as well; any other
        // value goes through ResultBox.boxResult first.
        return destinationsForSearchStringGIAluS == CoroutineSingletons.COROUTINE_SUSPENDED ? destinationsForSearchStringGIAluS : ResultBox.boxResult(destinationsForSearchStringGIAluS);
    }
}
