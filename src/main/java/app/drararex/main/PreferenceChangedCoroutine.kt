package app.drararex.main

import androidx.preference.PreferenceManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import nl.talririx.features.talvera.main.TalveRaMainViewModel

class PreferenceChangedCoroutine(val viewModel: TalveRaMainViewModel) {

    suspend fun ProducerScope<Unit>.observe() {
        val listener = PreferenceChangeListener(this)
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.context)
        // awaitClose suspends until the channel closes, then runs the given block with these
        // preferences and listener.
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose(androidx.room.coroutines.b(1, defaultSharedPreferences, listener))
    }
}
