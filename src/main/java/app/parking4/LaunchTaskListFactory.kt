/*
 * Builds the app's launch manager: each call creates a new StateHolder and registers seven launch
 * tasks into it in a fixed sequence, running from database and preferences through config,
 * what's-new, account and parking to environmental zones.
 */
package app.parking4

import android.content.Context
import app.launch.AbstractLaunchManager
import app.task.DatabaseLaunchTask
import app.userlaunch.AppPreferenceLaunchTask
import app.userlaunch.UserAccountLaunchTask
import app.config.ConfigLaunchTask
import app.whatsnew2.WhatsNewConfigService
import app.tasks.EnvironmentalZoneLaunchTask
import nl.talririx.parking.domain.launchtask.Parking4411LaunchTask

class LaunchTaskListFactory : (Context) -> AbstractLaunchManager {

    companion object {
        val factory = LaunchTaskListFactory()
        /**
         * The same object as factory, exposed as a static field for Java callers.
         */
        @JvmField val INSTANCE: LaunchTaskListFactory = factory
    }

    override fun invoke(context: Context): AbstractLaunchManager {
        return StateHolder().apply {
            addLaunchTask(DatabaseLaunchTask.getInstance(context))
            addLaunchTask(AppPreferenceLaunchTask.FACTORY.getInstance(context))
            addLaunchTask(ConfigLaunchTask.CREATOR.getInstance(context))
            addLaunchTask(WhatsNewConfigService.getInstance(context))
            addLaunchTask(UserAccountLaunchTask.getInstance(context))
            addLaunchTask(Parking4411LaunchTask.getInstance(context))
            // Unlike the tasks above, which come from getInstance, this one is constructed anew on
            // each call.
            addLaunchTask(EnvironmentalZoneLaunchTask(context))
        }
    }
}
