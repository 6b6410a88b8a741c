/*
 * Injects the Hilt test activity once its context becomes available, guarded by the activity's
 * injected flag.
 */
package app.testing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.fmx.activities.testing.HiltTestActivity;
import nl.talririx.fmx.activities.testing.Hilt_HiltTestActivity;

public final class HiltContextListener implements OnContextAvailableListener {

   public final Hilt_HiltTestActivity activity;

   public HiltContextListener(Hilt_HiltTestActivity activity) {
      this.activity = activity;
   }

   // Runs the injection once, the first time a context becomes available.
   @Override
   public final void onContextAvailable(Context context) {
      Hilt_HiltTestActivity activity = this.activity;
      if (!activity.injected) {
         // The flag is set before the component is fetched, so a failure below is not retried on a
         // later callback.
         activity.injected = true;
         TestingInjector injector = (TestingInjector) activity.generatedComponent();
         HiltTestActivity testActivity = (HiltTestActivity) activity;
         // Throws NullPointerException if generatedComponent returned null; the casts above throw
         // ClassCastException on other types.
         injector.getClass();
      }

   }
}
