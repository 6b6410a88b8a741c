package app.country

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Publishes the new country and reloads the max speeds for it in the background.
 */
fun updateCountry(context: Context, country: Int) {
    PreferenceFlows.settingsFlow.value = country
    // The flow already holds the new country while max speeds load on IO.
    GlobalScope.launch(Dispatchers.IO) { updateMaxSpeeds(context, country) }
}
