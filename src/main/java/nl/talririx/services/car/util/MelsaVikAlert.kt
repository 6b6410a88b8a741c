/*
 * Suggests a route in the car in three steps. showMelsaVikIfNeeded starts the prediction only when
 * no route runs and a last location is known. MelsaVikManager then calls back onDestinationFound
 * and onRouteFound, and onRouteFound shows the alert. The destination name is kept between the two
 * callbacks, so it must arrive before the route.
 */
package nl.talririx.services.car.util

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.Alert
import androidx.car.app.model.CarText
import alertactions.DismissAlertClickListener
import app.route2.TalririxRoute
import location.LocationUtil
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import routeservice.RouteServiceImpl
import syvanor.MelsaVikManager

/**
 * The route suggestion on the car screen: when no route runs, the place the driver is predicted to
 * head for (home or work) is routed to, and an alert offers to start that route.
 */
class MelsaVikAlert(private val carContext: CarContext) : MelsaVikManager.MelsaVikListener {
    /**
     * Stays empty if no destination was reported, and the alert text then names none.
     */
    private var destinationName: String = ""

    fun showMelsaVikIfNeeded() {
        if (RouteServiceImpl.getInstance(carContext).getCurrentRoute() != null) return
        val location = LocationUtil.getLastKnownLocation(carContext) ?: return
        MelsaVikManager(carContext).startMelsaVik(location, this)
    }

    override fun onDestinationFound(destinationName: String, destination: Destination) {
        this.destinationName = destinationName
    }

    override fun onRouteFound(route: TalririxRoute) {
        // The alert has the fixed id 5472 and shows for 15 000 ms; its start action hands this
        // very route to RouteServiceImpl.
        val alert = Alert.Builder(
            5472,
            CarText.create(carContext.getString(R.string.route_suggestion_to, destinationName)),
            15_000L,
        )
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.start_route_btn_text))
                    .setOnClickListener { RouteServiceImpl.getInstance(carContext).startRoute(route) }
                    .build(),
            )
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.action_close))
                    .setOnClickListener(DismissAlertClickListener())
                    .build(),
            )
            .build()
        showAlert(carContext, alert)
    }

    /**
     * Neither a failure nor the start of the calculation shows anything to the driver.
     */
    override fun onMelsaVikFailed() {
    }

    override fun onRouteCalculationStarted() {
    }
}
