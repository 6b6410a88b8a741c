package app.devenv

import android.content.Context
import app.devenv.AppUrlProvider.isDebug

/**
 * Whether the app talks to the test servers: the developer URL switch or the stored debug mode
 * flag (AppUrlProvider.isDebug).
 */
object DevEnvironment {
    fun isEnabled(context: Context): Boolean = context.isDebug

    fun isTestEnvironment(context: Context): Boolean = isEnabled(context)
}
