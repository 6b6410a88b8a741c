/*
 * A function object that builds a NetworkStateManager from a Context for the singleton holder.
 */
package app.data.managers

import android.content.Context

internal object NetworkStateManagerConstructor: (Context) -> NetworkStateManager {
    override fun invoke(context: Context): NetworkStateManager = NetworkStateManager(context)
}
