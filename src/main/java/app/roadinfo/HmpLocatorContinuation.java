/*
 * Saved state for RoadInfoService.getHmpLocator, holding the resume value, the step label and the
 * service and locator values kept across its suspensions.
 */
package app.roadinfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "nl.talririx.fmcore.service.roadinfo.RoadInfoService",
   f = "RoadInfoService.kt",
   l = {698, 161},
   m = "getHmpLocator"
)
public final class HmpLocatorContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public RoadInfoService service;
   public ce.a_2 locator;
   // The service the call belongs to, passed back in on every resume so the static entry point
   // runs against the same object.
   public final RoadInfoService owner;

   public HmpLocatorContinuation(RoadInfoService owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return RoadInfoService.getHmpLocator(this.owner, this);
   }
}
