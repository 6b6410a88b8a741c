/*
 * Exposes Norsavex parking history to the domain layer by reading flows from NorsavexSessionDao
 * and converting each entity with NorsavexSessionEntityMapper. Paged history pairs the DAO's
 * paging source with a remote mediator that gets the database, the API service and the since date.
 * Pages fetched over the network are written to the database and reach callers through the DAO,
 * not straight from the API.
 */
package nl.talririx.parking.domain.repository.session

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao
import nl.talririx.parking.data.database.session.mediator.NorsavexSessionRemoteMediator
import nl.talririx.parking.domain.model.session.NorsavexHistoryItem
import nl.talririx.parking.domain.util.Logger
import org.joda.time.DateTime

class DefaultNorsavexSessionRepository @Inject constructor(
        private val api: ParkingApiService,
        private val db: ParkingDatabase,
        private val dao: NorsavexSessionDao,
) : NorsavexSessionRepository {

    @OptIn(ExperimentalPagingApi::class)
    override fun fetchSessionHistory(since: DateTime, page: Int, size: Int): Flow<PagingData<NorsavexHistoryItem>> {

        // Placeholders are off, so the list grows only as pages load, and initialKey starts at the
        // page passed in rather than always at the first page.
        return Pager(
                config = PagingConfig(pageSize = size, enablePlaceholders = false),
                initialKey = page,
                remoteMediator = NorsavexSessionRemoteMediator(db, api, since),
                pagingSourceFactory = { dao.getAllPaginated() }
        ).flow.map { p -> p.map { NorsavexSessionEntityMapper.mapFromEntity(it) } }

    }

    override suspend fun getAll(): Flow<List<NorsavexHistoryItem>> =
        dao.getAll().map { NorsavexSessionEntityMapper.mapFromEntityList(it) }

    override suspend fun getById(id: Int): Flow<NorsavexHistoryItem> =
        dao.getById(id).map { NorsavexSessionEntityMapper.mapFromEntity(it) }

    override suspend fun getByRowId(id: Int): Flow<NorsavexHistoryItem> =
        dao.getByRowId(id).map { NorsavexSessionEntityMapper.mapFromEntity(it) }

    companion object {
        private const val TAG = "[DefaultNorsavexSessionRepository]"
        private val logger: Logger = Logger.also { it.TAG = TAG }
    }

}
