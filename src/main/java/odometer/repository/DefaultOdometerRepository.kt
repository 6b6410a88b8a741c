package odometer.repository

import javax.inject.Inject
import triphistory.odometer.LocalOdometerDatasource
import triphistory.odometer.RemoteOdometerDatasource

/**
 * The vehicle's odometer: the value on this device (the active vehicle profile) and the one the
 * trip-history server keeps. Reading, saving and syncing are the extension functions beside it.
 */
class DefaultOdometerRepository @Inject constructor(
    val local: LocalOdometerDatasource,
    val remote: RemoteOdometerDatasource,
)
