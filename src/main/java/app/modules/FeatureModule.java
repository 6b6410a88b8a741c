/*
 * Describes a pluggable feature: an id, an availability check against the Application, and hooks
 * to attach it to MainActivity or to any activity with its FragmentManager.
 */
package app.modules;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentManager;

import nl.talririx.fmx.activities.main.MainActivity;

public interface FeatureModule {
   String getId();

   boolean isAvailable(Application application);

   void attachToMain(MainActivity activity);

   void attachToActivity(Activity activity, FragmentManager fragmentManager);
}
