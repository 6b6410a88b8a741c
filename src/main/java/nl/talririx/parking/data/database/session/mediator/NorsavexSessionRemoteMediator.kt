/*
 * Loads sessions started since a given date from the API one page at a time and stores them in
 * Room, so that the Paging library reads them back from the database. The load method first picks
 * a page number from the load type. It gets that number from the remote key of the item nearest
 * the anchor, or of the first or last item loaded. It then calls the API and turns the wrapped
 * response into a Result. On success it writes the remote keys and the sessions in one
 * transaction, and on a refresh it clears both tables first.
 */
package nl.talririx.parking.data.database.session.mediator

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.network.safeApiCall
import logging2.AppLogger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.data.model.reponse.Norsavex4411ResponseSessions
import nl.talririx.parking.data.model.session.SessionRemoteKeys
import nl.talririx.parking.domain.model.Norsavex4411Session
import nl.talririx.parking.domain.repository.session.DefaultSessionRepository
import org.joda.time.DateTime
import retrofit2.HttpException
import java.io.IOException

/**
 * Pages norsavex sessions from the API into Room. Each stored session gets a remote-key row with
 * the pages before and after the page it came from, so later loads know which page to fetch.
 */
@OptIn(ExperimentalPagingApi::class)
class NorsavexSessionRemoteMediator(
    private val db: ParkingDatabase,
    private val api: ParkingApiService,
    private val since: DateTime
) : RemoteMediator<Int, Norsavex4411Session>() {

    private val TAG = "NorsavexSessionRemoteMediator"

    /**
     * Before anything has loaded there is no anchorPosition, so this returns null and a refresh
     * falls back to page 1.
     */
    private suspend fun getRemoteKeyClosestToCurrentPosition(state: PagingState<Int, Norsavex4411Session>): SessionRemoteKeys? {
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.id?.let { stoppingId ->
                db.sessionRemoteKeysDao().remoteKeysSessionId(stoppingId)
            }
        }
    }

    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, Norsavex4411Session>): SessionRemoteKeys? {
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()?.let { stopping ->
            db.sessionRemoteKeysDao().remoteKeysSessionId(stopping.id)
        }
    }

    private suspend fun getRemoteKeyForLastItem(state: PagingState<Int, Norsavex4411Session>): SessionRemoteKeys? {
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()?.let { stopping ->

            Log.i(TAG, "remote key for session: $stopping")

            db.sessionRemoteKeysDao().remoteKeysSessionId(stopping.id)
        }
    }

    override suspend fun initialize(): InitializeAction {
        // Start refresh at program launch.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Norsavex4411Session>
    ): MediatorResult {
        val pageStartIndex = 1

        val page = when (loadType) {
            LoadType.REFRESH -> {

                Log.i(TAG, "loadType: refresh")

                val remoteKeys = getRemoteKeyClosestToCurrentPosition(state)
                // nextKey minus one is the page the anchored item came from. For example, nextKey
                // 4 refreshes page 3. A null key or a null nextKey (the last page) restarts at
                // page 1.
                remoteKeys?.nextKey?.minus(pageStartIndex) ?: (pageStartIndex)
            }

            LoadType.PREPEND -> {

                Log.i(TAG, "loadType: prepend")

                val remoteKeys = getRemoteKeyForFirstItem(state)
                // With no key at all, nothing is loaded yet, so the mediator reports that more may
                // come. A key whose prevKey is null means the item came from page 1, so the start
                // has been reached.
                val prevKey = remoteKeys?.prevKey
                    ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
                // Stored prevKeys are page minus one and never fall below 1. This check stops any
                // lower value from reaching the API.
                if (prevKey < pageStartIndex) {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }

                prevKey
            }

            LoadType.APPEND -> {

                Log.i(TAG, "loadType: append")

                val remoteKeys = getRemoteKeyForLastItem(state)
                // A null nextKey was stored because that page came back short, so appending ends
                // there. A missing key means nothing is loaded yet.
                remoteKeys?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)

            }
        }

        try {

            // The date goes out as yyyy-MM-dd, and the page size comes from the PagingConfig.
            val response = safeApiCall(0) {
                api.getNorsavexSessions(
                    startedSince = since.toString("yyyy-MM-dd"),
                    itemsPerPage = state.config.pageSize.toString(),
                    pageNumber = page.toString()
                )
            }

            Log.i(TAG, "response: $response")

            val result: Result<List<Norsavex4411Session>> = when (response) {
                is ResultWrapper.Error -> Result.failure(
                    DefaultSessionRepository.SessionResponseException(
                        response.code,
                        response.errorBody,
                        response.message
                    )
                )
                is ResultWrapper.Exception -> Result.failure(response.exception)
                is ResultWrapper.Success.ResponseWithData<*> -> {
                    Result.success((response.data as Norsavex4411ResponseSessions).content)
                }
                is ResultWrapper.Success.EmptyResponse -> Result.success(emptyList())
            }

            Log.i(TAG, "result: $result")

            if (result.isSuccess) {
                val sessions = result.getOrThrow()

                // A page counts as the last one only when it is short. With pageSize 20, exactly
                // 20 items keep paging open, so the next append fetches an empty page and only
                // then ends.
                val endOfPaginationReached = sessions.size < state.config.pageSize

                // The transaction keeps the clear and the insert together, so observers of the
                // tables never see the cleared state on its own.
                db.withTransaction {
                    // clear all tables in the database
                    if (loadType == LoadType.REFRESH) {
                        db.sessionRemoteKeysDao().clearKeys()
                        db.norsavexSessionDao().clearSessions()
                    }

                    // For page 3 this stores prevKey 2 and nextKey 4, or a null nextKey if the
                    // page was short. Every session on that page shares these keys.
                    val prevKey = if (page == pageStartIndex)  null else page - pageStartIndex
                    val nextKey = if (endOfPaginationReached) null else page + pageStartIndex

                    val keys = sessions.map { SessionRemoteKeys(it.id, prevKey, nextKey) }
                    db.sessionRemoteKeysDao().insertAll(keys)
                    db.norsavexSessionDao().insert(sessions)
                }
                return MediatorResult.Success(endOfPaginationReached)

            } else {
                result.exceptionOrNull()?.let {

                    Log.i(TAG, "result: failed!")
                    Log.i(TAG, "sessions: $it")

                    // An API error code or a wrapped exception becomes a MediatorResult.Error,
                    // which the Paging library shows as a load error state.
                    return MediatorResult.Error(it)
                }
            }

            Log.i(TAG, "result: unknown error!")

            return MediatorResult.Error(
                IllegalStateException("[NorsavexSessionRemoteMediator] Loading of sessions failed for unknown reason")
            )

        } catch (exception: IOException) {

            // IO and HTTP exceptions that escape the call or the database write are logged and
            // turned into an error result, so they do not propagate out of load.
            AppLogger.logErrorLabeledException(TAG, "result: IOException!", exception)

            return MediatorResult.Error(exception)

        } catch (exception: HttpException) {

            AppLogger.logErrorLabeledException(TAG, "result: HttpException!", exception)

            return MediatorResult.Error(exception)
        }

    }
}
