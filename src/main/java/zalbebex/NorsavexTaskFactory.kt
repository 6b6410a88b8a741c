package zalbebex

import android.content.Context

/**
 * Passed to NorsavexTaskHolder so the singleton builds the task from a Context.
 */
object NorsavexTaskFactory : (Context) -> NorsavexTask {
    override fun invoke(context: Context): NorsavexTask {
        return NorsavexTask(context)
    }
}
