/*
 * Builds a TimeTask from a Context; fac is one shared instance to pass where a factory function is
 * needed.
 */
package app.fcd

import android.content.Context

class ContextConstructorRef : Function1<Context, TimeTask> {
    override fun invoke(p1: Context): TimeTask {
        return TimeTask(p1)
    }

    companion object {
        val fac = ContextConstructorRef()
    }
}
