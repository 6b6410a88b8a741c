package app.country

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private var maxSpeedsJob: Job? = null

/**
 * Publishes the new country and reloads the max speeds for it in the background.
 */
fun updateCountry(context: Context, country: Int) {
    PreferenceFlows.settingsFlow.value = country
    // The flow already holds the new country while max speeds load on IO, after the previous
    // load, so the last country's speeds are stored last.
    val previous = maxSpeedsJob
    maxSpeedsJob = GlobalScope.launch(Dispatchers.IO) {
        previous?.join()
        updateMaxSpeeds(context, country)
    }
}
