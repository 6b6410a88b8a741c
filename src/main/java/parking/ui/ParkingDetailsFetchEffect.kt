/*
 * Suspend block that ensures the service locator is initialized, logs the Details id at debug
 * level, then asks the view model to load that location.
 */
package parking.ui

import kotlinx.coroutines.CoroutineScope
import alerts2.LoggerProvider as AppLoggers
import logging.LogCategory
import nl.talririx.parking.domain.navigation.ParkingDestinations
import org.slf4j.Logger
import app.services.ServiceLocator

class ParkingDetailsFetchEffect(
    private val details: ParkingDestinations.Details,
    private val viewModel: ParkingDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ServiceLocator.ensureInitialized()
        // When getLogger returns null, logging is skipped but loadLocation still runs.
        val logger: Logger? = AppLoggers.getLogger(LogCategory.PARKING)
        logger?.debug("ParkingDetailsRoute: LaunchedEffect: ParkingDetailsRoute: fetchLocation " + details.id)
        // Call the function as a method on the viewModel instance
        viewModel.loadLocation(details.id)
    }
}
