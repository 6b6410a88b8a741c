package app.country

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.MaxSpeedRepository

suspend fun updateMaxSpeeds(context: Context, country: Int) {
    withContext(Dispatchers.IO) {
        // Runs on IO, so callers may use any dispatcher.
        CountryMaxSpeedsFlow.flow.value = MaxSpeedRepository(context).getByCountry(country)
    }
}
