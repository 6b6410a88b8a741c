/*
 * Function object that builds a ConfigLaunchTask from a Context.
 */
package app.config

import android.content.Context

class ConfigLaunchTaskFactory : (Context) -> ConfigLaunchTask {
    override fun invoke(context: Context): ConfigLaunchTask = ConfigLaunchTask(context)
}
