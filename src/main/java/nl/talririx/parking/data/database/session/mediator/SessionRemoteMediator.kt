/*
 * Fills the Room database with parking sessions from the remote API, page by page, so a Paging
 * source can read them from the local tables. For each load type, load works out a page number
 * from the remote keys stored for each session id. It then fetches that page for the fixed since
 * date and maps the wrapped response to a Result. On success it writes keys and sessions in one
 * transaction, and details in a second one.
 */
package nl.talririx.parking.data.database.session.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import app.network.safeApiCall

import logging2.AppLogger

import java.io.IOException

import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.data.database.session.dao.SessionAndDetails
import nl.talririx.parking.data.model.session.SessionRemoteKeys
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.repository.session.DefaultSessionRepository

import org.joda.time.DateTime

import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class SessionRemoteMediator(
    private val db: ParkingDatabase,
    private val api: ParkingApiService,
    private val since: DateTime
) : RemoteMediator<Int, SessionAndDetails>() {

    private val TAG = "SessionRemoteMediator"

    /**
     * Looks up the stored keys of the loaded item nearest the anchor position, or null when there
     * is no anchor or no such item.
     */
    private suspend fun getRemoteKeyClosestToCurrentPosition(
        state: PagingState<Int, SessionAndDetails>
    ): SessionRemoteKeys? =
        state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.session?.id?.let { id ->
                db.sessionRemoteKeysDao().remoteKeysSessionId(id)
            }
        }

    /**
     * Uses the first non-empty page so empty pages at the edge do not hide the first real item.
     */
    private suspend fun getRemoteKeyForFirstItem(
        state: PagingState<Int, SessionAndDetails>
    ): SessionRemoteKeys? =
        state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()?.session?.id?.let { id ->
            db.sessionRemoteKeysDao().remoteKeysSessionId(id)
        }

    private suspend fun getRemoteKeyForLastItem(
        state: PagingState<Int, SessionAndDetails>
    ): SessionRemoteKeys? {
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()?.session?.id?.let { id ->
            db.sessionRemoteKeysDao().remoteKeysSessionId(id)
        }
    }

    /**
     * Every new collection starts with a remote refresh, so local data is always replaced first.
     */
    override suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, SessionAndDetails>
    ): MediatorResult {
        val page = when (loadType) {
            // Recovers the anchor item's page from its next key; for example, nextKey 4 gives page
            // 3. A null key or null nextKey, as on the last page, falls back to page 1.
            LoadType.REFRESH -> getRemoteKeyClosestToCurrentPosition(state)?.nextKey?.minus(1) ?: 1
            LoadType.PREPEND -> {
                val key = getRemoteKeyForFirstItem(state)

                // With no stored key, nothing is loaded yet, so this reports success without
                // ending pagination. A key with a null prevKey marks the first page and ends
                // prepending.
                val prevKey = key?.prevKey ?: return MediatorResult.Success(endOfPaginationReached = key != null)
                if (prevKey < 1) return MediatorResult.Success(endOfPaginationReached = true)
                prevKey
            }
            LoadType.APPEND -> {
                val key = getRemoteKeyForLastItem(state)
                // Same rule as prepend: a stored key whose nextKey is null means the last page was
                // already loaded.
                key?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = key != null)
            }
        }

        try {
            val response = safeApiCall(0) {
                // The since date is sent as yyyy-MM-dd, and page size and page number are sent as
                // strings.
                api.getSessions(since.toString("yyyy-MM-dd"), state.config.pageSize.toString(), page.toString())
            }

            // An empty response becomes an empty list, which then counts as the end of pagination.
            val result: Result<List<Parking4411Session>> = when (response) {
                is ResultWrapper.Success.ResponseWithData -> Result.success(response.data.content)
                is ResultWrapper.Error -> Result.failure(
                    DefaultSessionRepository.SessionResponseException(
                        response.code,
                        response.errorBody,
                        response.message
                    )
                )
                is ResultWrapper.Exception -> Result.failure(response.exception)
                is ResultWrapper.Success.EmptyResponse -> Result.success(emptyList())
            }

            result.onSuccess { contentList ->
                val endOfPaginationReached = contentList.size < state.config.pageSize

                db.withTransaction {
                    // Clearing inside the same transaction commits the wipe and the new first page
                    // together.
                    if (loadType == LoadType.REFRESH) {
                        db.sessionRemoteKeysDao().clearKeys()
                        db.sessionDao().clearSessions()
                    }

                    // All sessions on a page share one key pair; page 3 not at the end gets
                    // prevKey 2 and nextKey 4.
                    val prevKey = if (page == 1) null else page - 1
                    val nextKey = if (endOfPaginationReached) null else page + 1
                    val keys = contentList.map { session ->
                        SessionRemoteKeys(session.id, prevKey, nextKey)
                    }

                    db.sessionRemoteKeysDao().insertAll(keys)
                    db.sessionDao().insert(contentList)
                }

                // Details are written after their sessions, each linked to its parent by copying
                // in the session id; sessions without details are skipped.
                db.withTransaction {
                    contentList.forEach { session ->
                        session.details?.let {
                            db.sessionDetailsDao().insert(it.copy(sessionId = session.id))
                        }
                    }
                }

                // onSuccess and onFailure are inline, so these returns leave load directly.
                return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
            }
            result.onFailure { e ->
                return MediatorResult.Error(e)
            }
        } catch (e: IOException) {
            // Network and HTTP failures thrown inside the try block are logged and reported as
            // paging errors.
            AppLogger.logErrorLabeledException(TAG, "result: IOException!", e)
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            AppLogger.logErrorLabeledException(TAG, "result: HttpException!", e)
            return MediatorResult.Error(e)
        }

        // Logs and reports a generic error when control leaves the try block without returning.
        val exception = IllegalStateException("[SessionRemoteMediator] Loading of sessions failed for unknown reason")
        AppLogger.logErrorLabeledException(TAG, "result: unknown error!", exception)
        return MediatorResult.Error(exception)
    }
}
