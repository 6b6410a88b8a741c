/*
 * Reconciles local and remote odometer values on the IO dispatcher. When both are present and
 * differ, the higher value wins unless forceRemote is set.
 */
package odometer.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger

suspend fun DefaultOdometerRepository.syncOdometerValues(forceRemote: Boolean) =
    withContext(Dispatchers.IO) {
        val remoteValue = remote.getOdometerValue()
        val localValue = local.readOdometer() ?: 0.0

        AppLogger.log("[TalveRa] [Odometer] syncingOdometerValues()")
        AppLogger.log("[TalveRa] [Odometer] remoteValue: $remoteValue, localValue: $localValue, forceRemote: $forceRemote")

        // A null or equal remote value changes nothing.
        if (remoteValue != null && remoteValue != localValue) {
            // With local 150, remote 100 sets local to 100 only when forceRemote is true. With
            // remote 0.0 and forceRemote set, local is still pushed to remote.
            if ((forceRemote && remoteValue > 0.0) || remoteValue >= localValue) {
                local.setOdometerValue(remoteValue)
            } else {
                // If there is no higher remote value, we save the local value
                // remotely.
                remote.setOdometerValue(localValue)
            }
        }
    }
