/*
 * Holds the saved state of one run of AvgSpeedCheckDataService.updateDataForCountry$suspendImpl
 * while it waits on a suspending call. When the awaited call completes, invokeSuspend stores the
 * value and re-enters that method with this object, and the method reads label and result from it
 * to pick up where it stopped.
 */
package app.avgspeed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "nl.talririx.fmcore.data.datamanager.avgspeedchecks.AvgSpeedCheckDataService",
   f = "AvgSpeedCheckDataService.kt",
   l = {55, 58, 70, 73},
   m = "updateDataForCountry$suspendImpl"
)
public final class UpdateCountryContinuation extends ContinuationImpl {
   public String countryCode;
   // Value delivered by the last awaited call, read by the method once it resumes.
   public Object result;
   public int state;
   public AvgSpeedCheckDataService service;
   public final AvgSpeedCheckDataService owner;
   // Step of the method to continue from, combined with the resumption flag set in invokeSuspend.
   public int label;

   public UpdateCountryContinuation(AvgSpeedCheckDataService owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the call as a resumption
      this.label |= Integer.MIN_VALUE;
      // Resumes on owner, the service instance that started this run.
      return AvgSpeedCheckDataService.updateDataForCountry$suspendImpl(this.owner, 0, this);
   }
}
