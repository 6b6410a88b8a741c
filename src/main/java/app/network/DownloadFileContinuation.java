/*
 * Saved state for the suspending downloadFile function. result holds the value it resumes with,
 * label the step it reached, and stream the input stream kept open across the suspension.
 */
package app.network;

import java.io.InputStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "nl.talririx.fmcore.utils.webservice.NetworkUtilKt",
   f = "NetworkUtil.kt",
   l = {183},
   m = "downloadFile"
)
public final class DownloadFileContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public InputStream stream;

   public DownloadFileContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this frame as resumed before downloadFile is
      // re-entered with it.
      this.label |= Integer.MIN_VALUE;
      return NetworkUtilKt.downloadFile(null, null, null, this);
   }
}
