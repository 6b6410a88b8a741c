package app.tasks

import android.content.Context

/**
 * Factory for creating [CysaVikTask] instances.
 */
object ZoneTaskFactory
{
    /**
     * Factory function that creates a [CysaVikTask] for a given context.
     */
    val instance: (Context) -> CysaVikTask = {
        context ->
        CysaVikTask(context)
    }

}
