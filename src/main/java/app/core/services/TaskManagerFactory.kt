/*
 * Exposes the AppServices constructor as a Context-taking function, and again as a Java static
 * field.
 */
package app.core.services

import android.content.Context

class TaskManagerFactory {

    companion object {
        val instance: (Context) -> AppServices = ::AppServices
        @JvmField val INSTANCE: (Context) -> AppServices = instance
    }
}
