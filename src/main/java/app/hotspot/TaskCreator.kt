/*
 * Creates a new PoliceHotspotTask for a Context; instance is the shared creator.
 */
package app.hotspot

import android.content.Context

class TaskCreator : (Context) -> PoliceHotspotTask {
    companion object {
        val instance = TaskCreator()
    }

    override fun invoke(context: Context) = PoliceHotspotTask(context)
}
