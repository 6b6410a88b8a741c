/*
 * Fetches max speeds for a country on the IO dispatcher and publishes the fetch result to
 * StatusFlows.statusFlow.
 */
package app.country

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.databases.max_speed.FetchByCountryContinuation

suspend fun updateMaxSpeeds(context: Context, country: Int) {
    withContext(Dispatchers.IO) {
        StatusFlows.statusFlow.value = FetchByCountryContinuation(context, country).fetch()
    }
}
