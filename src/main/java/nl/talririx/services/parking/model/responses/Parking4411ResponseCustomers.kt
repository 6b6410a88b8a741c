/*
 * Wraps a Parking4411ResponseStatus with a list of Parking4411Customer entries as content.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.services.parking.model.common.Parking4411Customer

data class Parking4411ResponseCustomers(
        val status: Parking4411ResponseStatus,
        val content: List<Parking4411Customer>
)
