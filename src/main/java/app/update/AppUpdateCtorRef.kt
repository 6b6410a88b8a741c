/*
 * Function object constructing an AppUpdateManagerWrapper from a Context; its shared instance
 * feeds SingletonHolder.
 */
package app.update

import android.content.Context

class AppUpdateCtorRef : (Context) -> AppUpdateManagerWrapper {
    override fun invoke(context: Context): AppUpdateManagerWrapper = AppUpdateManagerWrapper(context)
    companion object { val instance = AppUpdateCtorRef() }
}
