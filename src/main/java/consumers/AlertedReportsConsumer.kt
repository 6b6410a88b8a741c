package consumers

import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.views.SmileyView

/**
 * The dashboard smiley's handler of the route bus (R8-merged; SmileyView subscribes with kind 12):
 * records whether the event carries a route and refreshes the smiley text, which names the route
 * or the road accordingly.
 */
class AlertedReportsConsumer(private val view: SmileyView, private val kind: Int) : (RouteEvent) -> Unit {
    override fun invoke(event: RouteEvent) {
        route.RouteState.hasRoute = event.talririxRoute != null
        view.updateSmileyText()
    }
}
