/*
 * Turns a session id string into a StateFlow holding the matching parking session wrapped in a
 * Result. Setting sessionId switches to the repository flow for that id and cancels the previous
 * one. An id that isn't an integer yields a logged SessionNotFoundException failure instead.
 */
package parking.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging2.AppLogger
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.session.SessionException
import nl.talririx.parking.domain.repository.session.SessionRepository

class ParkingHistoryDetailsViewModel @Inject constructor(private val sessionRepository: SessionRepository): ViewModel() {
    /**
     * For example, "42" loads session 42, while "abc" fails to parse and produces a failure
     * Result.
     */
    val sessionId: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Null until the first emission. The upstream stays active for 5 seconds after the last
     * subscriber leaves, so short gaps don't restart loading.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val sessionState: StateFlow<Result<Parking4411Session>?> = sessionId.flatMapLatest { id ->
        id.toIntOrNull()?.let {
            sessionRepository.getById(it)
                .map { session -> Result.success(session) }
        } ?: flow {
            val exception = SessionException.SessionNotFoundException("Response for id $id came back empty")
            AppLogger.logErrorLabeledException("ParkingNavGraph", "failed to load session, id: $id", exception)
            emit(Result.failure(exception))
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
