/*
 * Feeds the Paging library with sessions from the parking API, starting at a fixed date, with page
 * keys numbered from 1. load sends the date, page number and load size to getSessions through
 * safeApiCall. It maps the ResultWrapper outcome to a Result, then turns that into a Page or an
 * Error. getRefreshKey derives a restart key from the page nearest the user's scroll position.
 */
package nl.talririx.parking.domain.model.session

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.repository.session.DefaultSessionRepository
import org.joda.time.DateTime
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class SessionPagingSource @Inject constructor(
    private val api: ParkingApiService,
    private val startingAt: DateTime,
) : PagingSource<Int, Parking4411Session>() {

    /**
     * Recovers the key of the page nearest the anchor: a prevKey of 3 gives 4, or, on the first
     * page where prevKey is null, a nextKey of 2 gives 1. With no anchor it returns null, so load
     * falls back to PAGE_INDEX_START.
     */
    override fun getRefreshKey(state: PagingState<Int, Parking4411Session>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Parking4411Session> {
        val currentPage = params.key ?: PAGE_INDEX_START

        return try {
            // The API takes every argument as a string, and the start date is formatted as
            // yyyy-MM-dd.
            val response = safeApiCall(0) {
                api.getSessions(
                    startingAt.toString("yyyy-MM-dd"),
                    "$currentPage",
                    "${params.loadSize}"
                )
            }
            // Every ResultWrapper case is mapped. An HTTP error keeps its code, body and message
            // in a SessionResponseException. An empty response becomes an empty list, which ends
            // paging below.
            val result: Result<List<Parking4411Session>> =
                when (response) {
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

            if (result.isSuccess) {
                val data: List<Parking4411Session> = result.getOrDefault(emptyList())

                // An empty list gives a null nextKey, which tells the Paging library there is
                // nothing further to load. Otherwise, page 1 with a loadSize of 300 gives a
                // nextKey of 1 + 300 / 100 = 4.
                val nextKey =
                    if (data.isNullOrEmpty()) {
                        null
                    } else {
                        // Advance by the number of pages of PAGE_SIZE covered by this load
                        currentPage + (params.loadSize / PAGE_SIZE)
                    }

                LoadResult.Page(
                    data = data,
                    prevKey = if (currentPage == PAGE_INDEX_START) null else currentPage - 1,
                    nextKey = nextKey
                )
            } else {
                LoadResult.Error(
                    result.exceptionOrNull()
                        ?: IllegalStateException("[SessionPagingSource] Loading of sessions failed for unknown reason")
                )
            }
        } catch (e: IOException) {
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
