/*
 * Function object that builds a new UserAccountLaunchTask from the given Context on each invoke.
 */
package app.userlaunch

import android.content.Context

internal object ContextTaskFactory : Function1<Context, UserAccountLaunchTask> {
  public override fun invoke(context: Context): UserAccountLaunchTask = UserAccountLaunchTask(context)
}
