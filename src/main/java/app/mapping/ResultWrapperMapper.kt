package app.mapping

import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.triphistory.domain.model.TripHistoryException

/**
 * Turns a server call's ResultWrapper into a Result: the data on success, else a trip history
 * failure carrying the result code (an empty response included).
 */
object ResultWrapperMapper {
    fun <T> toResult(result: ResultWrapper<T>): Result<T> = when (result) {
        is ResultWrapper.Success.ResponseWithData<*> -> {
            @Suppress("UNCHECKED_CAST")
            Result.success(result.data as T)
        }
        is ResultWrapper.Success.EmptyResponse -> Result.failure(TripHistoryException.EmptyResponse)
        else -> Result.failure(TripHistoryException.General(result.getResultCode()))
    }
}
