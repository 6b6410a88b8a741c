/*
 * Saved state for SpeedCamMapOverlay's fetch coroutine, which suspends at one point. invokeSuspend
 * resumes it by calling fetchReports with itself.
 */
package app.dispatch3;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.overlays.SpeedCamReportMapOverlay", f = "SpeedCamReportMapOverlay.kt", l = {45
 }, m = "fetchFromDatabase")
public final class SpeedCamFetchContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public SpeedCamMapOverlay overlay;
   public Collection collection;
   public Iterator iterator;
   // The flag and index are saved with the iterator across the suspension.
   public boolean flag;
   public int index;
   public final SpeedCamMapOverlay owner;

   public SpeedCamFetchContinuation(SpeedCamMapOverlay owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit; the lower bits keep the resume point.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchReports(null, this);
   }
}
