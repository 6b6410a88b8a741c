/*
 * A function object that builds a GasStationManager from a Context for the singleton holder.
 */
package app.data.managers

import android.content.Context

internal object GasStationManagerConstructor: (Context) -> GasStationManager {
    override fun invoke(context: Context): GasStationManager = GasStationManager(context)
}
