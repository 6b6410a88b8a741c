/*
 * Room relation result: a Parking4411Session with the details row whose sessionId equals the
 * session's id, or null when none exists.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.room.Embedded
import androidx.room.Relation
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411SessionDetails

data class SessionAndDetails(
    @Embedded
    val session: Parking4411Session,
    @Relation(parentColumn = "id", entityColumn = "sessionId")
    val sessionDetails: Parking4411SessionDetails?,
)
