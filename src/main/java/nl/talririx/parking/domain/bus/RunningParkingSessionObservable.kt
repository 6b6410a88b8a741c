/*
 * Keeps the current source of running parking session data as a flow of flows. refresh swaps in
 * the repository's running-sessions flow cut down to its first element, while send and reset swap
 * in a single fixed value. Readers go through flatMapLatest, so each swap redirects collectors
 * that are already subscribed.
 */
package nl.talririx.parking.domain.bus

import app.coroutines.CoroutineLauncher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.distinctUntilChanged
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.repository.session.SessionRepository

@OptIn(ExperimentalCoroutinesApi::class)
class RunningParkingSessionObservable @Inject constructor(private val sessionRepository: SessionRepository) {

    /**
     * Starts as a flow emitting only null, so collectors see no session until refresh or send
     * replaces it.
     */
    private val _value = MutableStateFlow<Flow<Parking4411Session?>>(flowOf(null))

    /**
     * Forwards the values of the current flow and cancels the context once the channel closes
     */
    private val state: Flow<Parking4411Session?> = callbackFlow {
        // Follows _value, so a later refresh or send also reaches collections already running.
        _value.flatMapLatest { it }.collect { send(it) }
        awaitClose { coroutineContext.cancel() }
    }

    /**
     * distinctUntilChanged drops repeats; two sends of an equal session emit once.
     */
    fun flow(): Flow<Parking4411Session?> = _value.flatMapLatest { it }.distinctUntilChanged()

    suspend fun refresh() {
        val sessions = sessionRepository.fetchRunningSessions()
        // An empty list maps to null; with several running sessions only the first is exposed.
        _value.value = sessions.map { it.firstOrNull() }
    }

    /**
     * Runs send(null) on the main dispatcher and returns the Job so callers can join or cancel it.
     */
    fun reset(): Job = CoroutineLauncher.launch(Dispatchers.Main) {
        send(null)
    }

    /**
     * Replaces the observed value with the given session
     */
    suspend fun send(session: Parking4411Session?) {
        _value.value = flowOf(session)
    }

    fun stateFlow(scope: CoroutineScope, started: SharingStarted, initialValue: Parking4411Session?): StateFlow<Parking4411Session?> {
        // The resulting StateFlow also skips equal consecutive values.
        return state.stateIn(scope, started, initialValue)
    }
}
