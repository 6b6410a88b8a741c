/*
 * Runs the achievements activity's one-time injection step once its context becomes available: the
 * first call sets the activity's injected flag and fetches its generated component, and any later
 * call returns at once.
 */
package achievements.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.achievements.AchievementsActivity;
import nl.talririx.controllers.activities.achievements.Hilt_AchievementsActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final Hilt_AchievementsActivity activity;

    public ActivityContextListener(Hilt_AchievementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AchievementsActivity activity = this.activity;
        // Injection runs only once per activity instance
        if (activity.injected) {
            return;
        }
        // The flag is set before the component is fetched, so later callbacks return early even if
        // this one fails afterwards.
        activity.injected = true;
        // Throws ClassCastException if the component is not an AchievementsInjector.
        AchievementsInjector component = (AchievementsInjector) activity.generatedComponent();
        AchievementsActivity achievementsActivity = (AchievementsActivity) activity;
        component.getClass();
    }
}
