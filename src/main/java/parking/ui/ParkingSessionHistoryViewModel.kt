/*
 * Hilt view model that exposes parking session history as paged data. The paging flow is built
 * once, when the view model is constructed, from the since, page and size values of a default
 * ParkingHistoryState. cachedIn(viewModelScope) shares the loaded pages between collectors until
 * the view model is cleared.
 */
package parking.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.repository.session.SessionRepository

/**
 * ViewModel for accessing parking session history with pagination support.
 */
@HiltViewModel
class ParkingSessionHistoryViewModel
    @Inject
    constructor(
        private val sessionRepository: SessionRepository,
    ) : ViewModel() {
        // This must be declared before pagedSessions, whose initializer reads its value; property
        // initializers run in declaration order.
        private val viewState = MutableStateFlow(ParkingHistoryState()).asStateFlow()

        /**
         * Paginated flow of parking sessions, cached in the ViewModel scope.
         */
        @JvmField
        val pagedSessions: Flow<PagingData<Parking4411Session>> =
            sessionRepository
                .fetchSessionHistory(
                    viewState.value.since,
                    viewState.value.page,
                    viewState.value.size,
                ).cachedIn(viewModelScope)
    }
