/*
 * Writes the value locally and then remotely on the IO dispatcher; the remote write gives the
 * Boolean result.
 */
package odometer.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DefaultOdometerRepository.saveOdometerValue(value: Double): Boolean =
    withContext(Dispatchers.IO) {
        local.setOdometerValue(value)

        remote.setOdometerValue(value)
    }
