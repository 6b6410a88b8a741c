/*
 * Runs the menu activity's one-time setup once a Context becomes available. The listener holds the
 * activity and checks and sets its injected flag. It then fetches the generated component as a
 * MenuEntryPoint and casts the activity to MenuActivity, so later callbacks find the flag set and
 * skip the work.
 */
package app.menu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.fmx.activities.menu.Hilt_MenuActivity;
import nl.talririx.fmx.activities.menu.MenuActivity;

public final class MenuContextListener implements OnContextAvailableListener {
    public final Hilt_MenuActivity activity;

    public MenuContextListener(Hilt_MenuActivity hilt_MenuActivity) {
        this.activity = hilt_MenuActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MenuActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            // The flag is set before the casts, so if either cast throws, a later callback will
            // not try again.
            hiltActivity.injected = true;
            // The component has nothing to inject here; only the casts and the null check remain.
            MenuEntryPoint injector = (MenuEntryPoint) hiltActivity.generatedComponent();
            MenuActivity menuActivity = (MenuActivity) hiltActivity;
            injector.getClass();
        }
    }
}
