/*
 * Small UI helpers: one converts density-independent pixels to pixels with the system display
 * metrics, and one runs a task on the main thread after a delay.
 */
package app.ui2;

import android.content.res.Resources;
import android.os.Handler;
import android.util.TypedValue;

import kotlin.jvm.functions.Function0;

public final class UiUtils {
   public static final float dpToPx(Number $this$dpToPx) {
      // The system display metrics are used, for example 16
      // dp at density 2.0 gives 32 px.
      float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, $this$dpToPx.floatValue(), Resources.getSystem().getDisplayMetrics());
      return px;
   }

   @Deprecated
   public static final void runDelayedOnMain(long delayMillis, Function0 task) {
      // The shared handler from HandlerHolder is created on first use, and the task runs through
      // TaskRunnable kind 0 after delayMillis.
      Handler handler = (Handler)HandlerHolder.mainHandler.getValue();
      TaskRunnable runnable = new TaskRunnable(task, 0);
      handler.postDelayed((Runnable)runnable, delayMillis);
   }
}
