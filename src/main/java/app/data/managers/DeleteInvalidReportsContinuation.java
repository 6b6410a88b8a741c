/*
 * Holds the suspended state of the report store's purge of invalid ratings. On resume,
 * invokeSuspend stores the delivered value and calls purgeOldRatings again with this object, so
 * manager, result and label carry the work across its suspension points.
 */
package app.data.managers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "nl.talririx.fmcore.managers.RatedReportDatabaseManager",
        f = "RatedReportDatabaseManager.kt",
        l = {27, 33},
        m = "deleteAllInvalidReports")
public final class DeleteInvalidReportsContinuation extends ContinuationImpl {

  public RatedReportStore manager;
  public Object result;
  public int label;
  public final RatedReportStore outerStore;

  public DeleteInvalidReportsContinuation(RatedReportStore outerStore, Continuation completion) {
    super(completion);
    this.outerStore = outerStore;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Setting the sign bit of label follows the Kotlin coroutine convention that marks this call
    // as a resumption of an existing continuation.
    this.label |= Integer.MIN_VALUE;
    return this.outerStore.purgeOldRatings(this);
  }
}
