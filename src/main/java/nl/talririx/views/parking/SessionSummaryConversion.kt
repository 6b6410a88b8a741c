@file:JvmName("SessionSummaryConversion")

package nl.talririx.views.parking

import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.services.parking.model.common.Parking4411Session as SummarySession
import nl.talririx.services.parking.model.common.Parking4411SessionDetails as SummaryDetails

/**
 * The stopped session (the parking service's stored form) in the form the main screen's
 * transaction summary takes: the same fields, the details without their session id.
 */
fun Parking4411Session.toSummarySession(): SummarySession {
    val d = requireNotNull(details)
    return SummarySession(
        type, id, customer, timeStart, timeStop, status, cost, sessionCost, transactionCost,
        SummaryDetails(d.type, d.timeAutoStop, d.licensePlate, d.licensePlateName, d.ticketNumber, d.partner, d.partnerId, d.dayTicket, d.freeSession, d.locationCode, d.rateInfo)
    )
}
