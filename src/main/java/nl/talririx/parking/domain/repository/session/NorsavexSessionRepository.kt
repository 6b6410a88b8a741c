/*
 * Declares how session history items are read: as flows by id, by row id, or all at once, and as a
 * flow of paged data for history since a given time. Page number and page size are passed in by
 * the caller.
 */
package nl.talririx.parking.domain.repository.session

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.session.NorsavexHistoryItem
import org.joda.time.DateTime

interface NorsavexSessionRepository {
    suspend fun getById(id: Int): Flow<NorsavexHistoryItem?>
    suspend fun getByRowId(id: Int): Flow<NorsavexHistoryItem?>
    suspend fun getAll(): Flow<List<NorsavexHistoryItem>>

    fun fetchSessionHistory(
        since: DateTime,
        page: Int,
        size: Int,
    ): Flow<PagingData<NorsavexHistoryItem>>
}
