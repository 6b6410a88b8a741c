/*
 * Resume point for the store's check of whether a report can still be rated: invokeSuspend keeps
 * the delivered value and re-enters isUnrated with a null report and this continuation.
 */
package app.data.managers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "nl.talririx.fmcore.managers.RatedReportDatabaseManager",
        f = "RatedReportDatabaseManager.kt",
        l = {41},
        m = "reportCanBeRated")
public final class ReportCanBeRatedContinuation extends ContinuationImpl {

  public Object result;
  public int label;
  public final RatedReportStore outerStore;

  public ReportCanBeRatedContinuation(RatedReportStore outerStore, Continuation completion) {
    super(completion);
    this.outerStore = outerStore;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Sign bit marks a re-entry rather than a fresh call.
    this.label |= Integer.MIN_VALUE;
    return this.outerStore.isUnrated(null, this);
  }
}
