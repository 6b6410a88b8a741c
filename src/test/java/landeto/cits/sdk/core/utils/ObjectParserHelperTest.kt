/*
 * Feeds literal JSON messages to ObjectParserHelper and checks the typed objects it returns.
 * getGeneralEvent is tested with a road-works event and getParkingEvent with a parkings answer,
 * and isEvent must be true for both.
 */
package landeto.cits.sdk.core.utils

import landeto.cits.sdk.core.model.response.RoadWorks
import landeto.cits.sdk.core.model.response.parking.ParkingsNearEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The server's messages that the app's C-ITS integration reads: an incident event becomes its own
 * event type with the road stretch it names, and a parkings-near answer reaches the requester with
 * its parkings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ObjectParserHelperTest {

    @Test
    fun roadWorksMessageBecomesARoadWorksEventWithItsStretch() {
        val message = JSONObject(
            """{"type":"RoadWorks","info":{"eventID":"rw-1","version":2},
               "where":{"heading":90,"freeText":[{"language":"nl","roadFrom":"Utrecht","roadTo":"Arnhem"}]}}"""
        )

        // The type field selects RoadWorks. The where section carries only a heading and one
        // free-text entry, with no geometry.
        val event = ObjectParserHelper.getGeneralEvent(message)

        assertTrue(event is RoadWorks)
        assertEquals("rw-1", event!!.info.eventID)
        assertEquals(90, event.heading)
        // Each freeText entry becomes one freeTextsWhere item, and this single entry supplies both
        // roadFrom and roadTo.
        assertEquals("Utrecht", event.freeTextsWhere.single().roadFrom)
        assertEquals("Arnhem", event.freeTextsWhere.single().roadTo)
        assertTrue(ObjectParserHelper.isEvent(message))
    }

    @Test
    fun parkingsNearAnswerCarriesItsRequestAndOffStreetParkings() {
        val message = JSONObject(
            """{"type":"ParkingsNearEvent","requestID":"req-7","parkings":[{
                 "parkingID":"p1","name":"P+R Noord","capacity":40,"totalCapacity":200,
                 "subCapacities":{"car":180},
                 "gates":[{"open":false,"where":{"wgs84":[{"address":"Gate A"}]}},
                          {"open":true,"where":{"wgs84":[{"address":"Gate B"}]}}],
                 "openingHours":[{"exitPossible":true,"recurrences":[{"weekday":"monday","start":"07:00","stop":"23:00"}]}]
               }]}"""
        )

        val event = ObjectParserHelper.getParkingEvent(message)

        assertTrue(event is ParkingsNearEvent)
        // The cast lets the following lines use the ParkingsNearEvent members.
        event as ParkingsNearEvent
        assertEquals("req-7", event.requestID)
        val parking = event.parkings!!.single()
        assertEquals("p1", parking.id)
        assertEquals(180, parking.subCapacities!!["car"])
        // The parking JSON has no where field, so where stays null.
        assertNull(parking.where)
        // Each gate keeps its own open flag. The first open gate is Gate B, the second entry in
        // the array.
        assertEquals("Gate B", parking.gates.first { it!!.open }!!.where.wgs84s!!.single().address)
        // Recurrences stay nested under their opening-hours entry.
        assertEquals("monday", parking.openingHours!!.single().recurrences!!.single().weekday)
        assertTrue(ObjectParserHelper.isEvent(message))
    }
}
