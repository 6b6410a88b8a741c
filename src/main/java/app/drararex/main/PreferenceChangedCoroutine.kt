/*
 * Turns default SharedPreferences change callbacks into a callbackFlow producer. A
 * PreferenceChannelListener bound to the producer is registered on the application's default
 * preferences. The producer then suspends until the flow closes or its collector is cancelled.
 */
package app.drararex.main

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.navigation3.LandingPrivacyAcceptedAction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import nl.talririx.features.talvera.main.TalveRaViewModel

/** The callbackFlow body of the trip-logging warning flow: each preference change as (preferences, key). */
class PreferenceChangedCoroutine(val viewModel: TalveRaViewModel) :
    suspend (ProducerScope<Pair<SharedPreferences, String?>>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Pair<SharedPreferences, String?>>) = scope.observe()

    suspend fun ProducerScope<Pair<SharedPreferences, String?>>.observe() {
        val listener = PreferenceChannelListener(this)
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.application)
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // The awaitClose block, which receives the preferences and the listener, runs only on
        // close or cancellation.
        awaitClose(LandingPrivacyAcceptedAction(1, defaultSharedPreferences, listener))
    }
}
