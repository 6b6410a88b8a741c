/*
 * Declares the contract for Parking4411Session storage and remote work: local reads as flows,
 * paged history from a since date, single or bulk inserts that return ids, clearing, and starting
 * or stopping a session with a Result outcome.
 */
package nl.talririx.parking.domain.repository.session

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import org.joda.time.DateTime

interface SessionRepository {

    suspend fun getAll(): Flow<List<Parking4411Session>>

    suspend fun getById(id: Int): Flow<Parking4411Session>

    suspend fun getByRowId(id: Int): Flow<Parking4411Session>

    fun fetchSessionHistory(since: DateTime, page: Int, size: Int): Flow<PagingData<Parking4411Session>>

    suspend fun insert(sessions: List<Parking4411Session>): List<Int>

    suspend fun insert(session: Parking4411Session): Int

    suspend fun deleteAll()

    suspend fun fetchRunningSessions(): Flow<List<Parking4411Session>>

    fun getRunningSessions(): Flow<List<Parking4411Session>>

    /**
     * Each value in the flow is wrapped in a Result, so a failure can arrive as a value in the
     * stream.
     */
    suspend fun fetchSession(sessionId: Int): Flow<Result<Parking4411Session>>

    suspend fun startSession(
        customer: Customer,
        licensePlate: LicensePlate,
        parkingLocation: Parking4411Location,
        country: String
    ): Result<Unit>

    suspend fun stopSession(session: Parking4411Session): Result<Parking4411Session>

}
