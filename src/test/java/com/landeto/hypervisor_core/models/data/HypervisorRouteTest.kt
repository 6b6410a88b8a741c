/*
 * Builds a two-part HypervisorRoute from literal WKT lines and checks the point list, the joined
 * WKT, the distance and the travel time that its getters derive from those parts.
 */
package com.landeto.hypervisor_core.models.data

import com.landeto.hypervisor_core.models.enums.HypervisorTransferTypes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A modular route as the hypervisor sends it: its parts' WKT lines joined into one route, and its
 * distance and travel time summed over the parts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class HypervisorRouteTest {

    @Test
    fun partsJoinIntoOneRouteWithTheirDistanceAndTime() {
        // Part arguments in order: WKT line, transfer type, distance, two nulls, then two
        // timestamps with the later one first.
        val route = HypervisorRoute(
            arrayListOf(
                Part("LINESTRING (5.1 52.1, 5.2 52.2)", HypervisorTransferTypes.CAR, 1500f, null, null,
                    "2024-05-01T12:10:00+02:00", "2024-05-01T12:00:00+02:00"),
                Part("LINESTRING (5.2 52.2, 5.3 52.25)", HypervisorTransferTypes.FOOT, 500f, null, null,
                    "2024-05-01T12:20:30+02:00", "2024-05-01T12:15:00+02:00"),
            )
        )

        val points = route.getFullRouteList()
        // Each line has two points, and the shared point 5.2 52.2 is kept twice, so 2 + 2 gives 4.
        // WKT lists longitude before latitude.
        assertEquals(4, points.size)
        assertEquals(52.1, points.first().latitude, 1e-9)
        assertEquals(5.1, points.first().longitude, 1e-9)
        assertEquals(52.25, points.last().latitude, 1e-9)
        assertEquals("LINESTRING (5.1 52.1, 5.2 52.2, 5.2 52.2, 5.3 52.25)", route.getFullRouteWKTString())
        assertEquals(2000f, route.getTotalDistance(), 0f)
        // Seconds per part: 12:00 to 12:10 gives 600, and 12:15:00 to 12:20:30 gives 330.
        assertEquals(600f + 330f, route.getTotalTravelTime(), 0f)
    }
}
