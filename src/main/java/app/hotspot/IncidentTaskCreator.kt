/*
 * Creates a new IncidentTask for a Context; instance is the shared creator.
 */
package app.hotspot

import android.content.Context

class IncidentTaskCreator : (Context) -> IncidentTask {
    companion object {
        val instance = IncidentTaskCreator()
    }

    override fun invoke(context: Context) = IncidentTask(context)
}
