/*
 * Builds a new GasStationTask for a Context; its shared instance feeds GasStationTask's singleton
 * holder.
 */
package app.hotspot

import android.content.Context

class GasStationTaskCreator: (Context) -> GasStationTask {

    override fun invoke(context: Context): GasStationTask = GasStationTask(context)

    companion object {
        val instance = GasStationTaskCreator()
    }
}
