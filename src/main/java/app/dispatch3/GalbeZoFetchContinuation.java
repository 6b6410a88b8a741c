/*
 * Keeps the overlay, collection and iterator of GalbeZoMapOverlay's fetch coroutine across its two
 * suspension points. On resume, it calls fetchReports again with itself.
 */
package app.dispatch3;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.overlays.GalbeZoReportMapOverlay",
        f = "GalbeZoReportMapOverlay.kt", l = {
        54, 55}, m = "fetchFromDatabase")
public final class GalbeZoFetchContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public GalbeZoMapOverlay overlay;
   public Collection collection;
   public Iterator iterator;
   public final GalbeZoMapOverlay owner;

   public GalbeZoFetchContinuation(GalbeZoMapOverlay owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit while the lower bits keep the resume point.
      this.label |= Integer.MIN_VALUE;
      // The null first argument is passed alongside this continuation and its saved fields.
      return this.owner.fetchReports(null, this);
   }
}
