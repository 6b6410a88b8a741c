/*
 * Feeds the Android Paging library with sessions started since a given date, fetched as numbered
 * pages from the parking API. Each load calls the API through safeApiCall, maps the wrapped
 * outcome to a Kotlin Result, then to a Page or an Error. Keys are integers from 1, and an empty
 * response ends paging.
 */
package nl.talririx.parking.domain.model.session

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.safeApiCall
import javax.inject.Inject
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.Norsavex4411ResponseSessions
import nl.talririx.parking.domain.model.Norsavex4411Session
import nl.talririx.parking.domain.repository.session.DefaultSessionRepository
import org.joda.time.DateTime
import retrofit2.HttpException
import java.io.IOException

class NorsavexSessionPagingSource @Inject constructor(
    private val api: ParkingApiService,
    private val startingAt: DateTime,
) : PagingSource<Int, Norsavex4411Session>() {
    /**
     * Picks the key to reload around the anchor: if the closest page has prevKey 2 it returns 3,
     * otherwise nextKey 4 gives 3; with no anchor or no keys it returns null, so refresh starts at
     * page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Norsavex4411Session>): Int? {
        return state.anchorPosition?.let { anchorPosition: Int ->
            // The page after the previous key, otherwise the page before the next key.
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: run {
                val nextKey = state.closestPageToPosition(anchorPosition)?.nextKey

                if (nextKey == null) null else (nextKey - 1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Norsavex4411Session> {
        // Start refresh at page 1 if undefined.
        val page = params.key ?: PAGE_INDEX_START

        return try {
            // Only the date part of startingAt is sent, so its time of day is dropped.
            val result = safeApiCall(0) {
                api.getNorsavexSessions(
                    startedSince = startingAt.toString("yyyy-MM-dd"),
                    pageNumber = page.toString(),
                    itemsPerPage = params.loadSize.toString()
                )
            }

            // Mapping the result into a Result.
            val parseResult: Result<List<Norsavex4411Session>> =
                when (result) {
                    is ResultWrapper.Success.EmptyResponse -> {
                        // An empty success becomes an empty list, which below ends paging.
                        Result.success(listOf())
                    }

                    is ResultWrapper.Success.ResponseWithData<Norsavex4411ResponseSessions> -> {
                        Result.success(result.data.content)
                    }

                    is ResultWrapper.Error -> {
                        Result.failure(
                            DefaultSessionRepository.SessionResponseException(
                                result.code,
                                result.errorBody,
                                result.message,
                            )
                        )
                    }

                    is ResultWrapper.Exception -> {
                        Result.failure(result.exception)
                    }
                }

            // The returns inside onSuccess and onFailure leave load directly, so the Error after
            // this block is reached only if neither returned.
            parseResult.onSuccess { sessions ->
                return if (sessions.isEmpty()) {
                    // No sessions means no next page; otherwise nextKey advances by loadSize
                    // counted in pages, e.g. loadSize 300 on page 1 gives 300/100 + 1 = 4.
                    null
                } else {
                    (params.loadSize / PAGE_SIZE) + page
                }.let { nextKey ->
                    LoadResult.Page(
                        data = sessions,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = nextKey,
                    )
                }
            }.onFailure { exception ->
                return LoadResult.Error(exception)
            }

            LoadResult.Error(
                IllegalStateException("[NorsavexSessionPagingSource] Loading of norsavex sessions failed for unknown reason")
            )
        } catch (e: IOException) {
            // Only IO and HTTP exceptions are caught; any other exception thrown in the try
            // propagates out of load.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val PAGE_INDEX_START = 1
        const val PAGE_SIZE = 100
    }
}
