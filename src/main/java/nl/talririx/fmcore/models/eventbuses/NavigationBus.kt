package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import app.routing.NavigationDirection
import nl.talririx.fmcore.models.enums.NavigationDirectionType

/**
 * Buses of the navigation instructions: the next direction of the active route (null when the
 * route ends), and an instruction that is not part of the route (start, waypoint reached).
 */
object NavigationBus {
    private val newDirection: EventBus<NavigationDirection<*, *, *>?> by lazy { EventBus("NewDirection", 1) }
    private val newCustomDirection: EventBus<NavigationDirectionType> by lazy { EventBus("NewCustomDirection", 0) }

    @JvmStatic
    fun busNewDirection(): EventBus<NavigationDirection<*, *, *>?> = newDirection

    @JvmStatic
    fun busNewCustomDirection(): EventBus<NavigationDirectionType> = newCustomDirection
}
