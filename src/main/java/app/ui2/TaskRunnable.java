/*
 * Runs one captured task when run is called, picked by kind: 0 invokes a Function0, and any other
 * value treats the object as a BaseCitsService.
 */
package app.ui2;

import app.cits4.BaseCitsService;

import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final Object $task;

   public TaskRunnable(final Object $task, int kind) {
      this.kind = kind;
      this.$task = $task;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            ((Function0) this.$task).invoke();
            return;
         default:
            // only checks that the captured service is present
            ((BaseCitsService) this.$task).getClass();
            return;
      }
   }
}
