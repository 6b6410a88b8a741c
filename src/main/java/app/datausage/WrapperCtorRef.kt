/*
 * Reusable function object that constructs a DataUsageService from a given Context.
 */
package app.datausage

import android.content.Context

class WrapperCtorRef : (Context) -> DataUsageService {
    override fun invoke(context: Context): DataUsageService = DataUsageService(context)
    companion object { val instance = WrapperCtorRef() }
}
