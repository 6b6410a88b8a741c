/*
 * A function object that the singleton holder calls to build a RouteRequestManager for a context.
 */
package app.navigation5

import android.content.Context

internal object RouteRequestManagerConstructor : (Context) -> RouteRequestManager {
    override fun invoke(context: Context) = RouteRequestManager(context = context)
}
