/*
 * Callback for a destination lookup that saves the found record, or the destination it was built
 * with when the lookup yields null.
 */
package nl.talririx.services.car.screens

import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.models.data.destinations.Destination

class SaveDestinationLambda(
    private val destination: Destination,
    private val database: DestinationDatabase
) : (Destination?) -> Unit {
    override fun invoke(value: Destination?) {
        database.saveDestination(value ?: destination)
    }
}
