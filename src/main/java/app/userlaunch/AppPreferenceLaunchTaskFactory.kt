/*
 * Builds a new AppPreferenceLaunchTask from the given Context; LaunchTaskCreator receives it in
 * FACTORY.
 */
package app.userlaunch

import android.content.Context

internal object AppPreferenceLaunchTaskFactory : Function1<Context, AppPreferenceLaunchTask> {
  public override fun invoke(context: Context): AppPreferenceLaunchTask = AppPreferenceLaunchTask(context)
}
