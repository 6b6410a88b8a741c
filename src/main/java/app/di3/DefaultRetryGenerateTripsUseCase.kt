/*
 * Gathers what the retry routines need: the trip repository, the event repository, a dispatcher,
 * and a channel on which each retry pass sends whether any trip succeeded.
 */
package app.di3

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import app.talvera.galbezo.GalbeZoEventRepository
import app.triphistory.data.TripRepositoryImpl
import kotlinx.coroutines.flow.receiveAsFlow

class DefaultRetryGenerateTripsUseCase
    @Inject
    constructor(
        val tripService: TripRepositoryImpl,
        val galbeZoEventRepository: GalbeZoEventRepository,
        val dispatchers: CoroutineDispatcher,
    ) {
        // Buffered, so send returns without a waiting collector until the buffer fills.
        val retryChannel = Channel<Boolean>(Channel.BUFFERED)
        val retryFlow = retryChannel.receiveAsFlow()

        /** Retries the failed trips (RetryGenerateTripsRoutine); returns when all retries are done. */
        suspend fun execute() = RetryGenerateTripsRoutine(this).run()
    }
