/*
 * Runs the retry pass inside coroutineScope, so it returns after every child retry finishes.
 */
package app.di3

import kotlinx.coroutines.coroutineScope

class RetryGenerateTripsRoutine(private val useCase: DefaultRetryGenerateTripsUseCase) {

    suspend fun run() {
        coroutineScope {
            RetryFailedTripsRoutine(useCase).run {
                invoke()
            }
        }
    }
}
