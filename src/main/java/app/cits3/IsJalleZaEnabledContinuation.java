package app.cits3;

import app.preferences2.AppPreferences;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "CitsServiceImpl.kt", l = {496, 497, 498}, m = "isJalleZaEnabled", c = "nl.talririx.services.cits.CitsServiceImpl")
public final class IsJalleZaEnabledContinuation extends ContinuationImpl {
   public AppPreferences sessionInfo;
   public Object result;
   public int resumeLabel;
   public final CitsServiceImpl service;

   public IsJalleZaEnabledContinuation(CitsServiceImpl service, ContinuationImpl completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call, so isJalleZaEnabled continues from its saved label
      // instead of starting over.
      this.resumeLabel |= Integer.MIN_VALUE;
      return this.service.isJalleZaEnabled(this);
   }
}
