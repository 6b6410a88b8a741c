/*
 * Decides when navigation should look for a faster route and whether a new directions response
 * counts as faster. `shouldCheckFasterRoute` throttles checks: it needs a minimum gap between
 * location timestamps, no stored ETA on the current route, and enough time left on both the route
 * and the current step. `isFasterRoute` first checks that the new route starts consistently with
 * the user's current progress. Then it requires the new duration to be at most 90% of the
 * remaining one. The optional listener gets the response whenever a response is rejected.
 */
package app.map.controller

import android.content.Context
import android.location.Location
import app.services.ServiceLocator
import crashlytics.CrashlyticsLogger
import java.util.Date
import java.util.concurrent.TimeUnit
import logging2.AppLogger
import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse
import org.maplibre.navigation.android.navigation.v5.route.FasterRoute
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress

class FasterRouteChecker(
    private val context: Context,
    private val minCheckIntervalSeconds: Int,
    private val listener: ((DirectionsResponse) -> Unit)?,
) : FasterRoute() {
    /**
     * This holds the location from the last check that passed the interval test, and it is the
     * reference for the throttle. It stays null until the first call that has both arguments
     * non-null and no stored ETA.
     */
    private var lastLocation: Location? = null

    /**
     * The listener is invoked on every non-null response that returns false, on any path. It is
     * never invoked when the result is true.
     */
    override fun isFasterRoute(newDirectionsResponse: DirectionsResponse?, routeProgress: RouteProgress?): Boolean {
        if (newDirectionsResponse != null && newDirectionsResponse.routes().isNotEmpty() && routeProgress != null) {
            val currentDuration = routeProgress.durationRemaining()

            val firstRouteL0 = newDirectionsResponse.routes()[0]
            val legs = firstRouteL0.legs()

            if (!legs.isNullOrEmpty()) {
                val steps = legs[0].steps()

                // The step check runs only when the first leg has more than two steps. With two or
                // fewer steps, or with no legs, the method goes straight to the duration
                // comparison.
                if (steps != null && steps.size > 2) {
                    val firstStep = steps[0]
                    val secondStep = steps[1]

                    // The new route's first step must last more than 70 seconds. The next check
                    // then tests whether its second step equals the upcoming step in the current
                    // progress, meaning the new route rejoins the current one.
                    val validFirstStep = firstStep.duration() > 70

                    AppLogger.log("[FMFasterRouteEngine] first step of new route is valid: $validFirstStep")
                    var validNextStep = false
                    if (validFirstStep) {
                        // At least the first step is valid, we should do another check
                        validNextStep = routeProgress.currentLegProgress().upComingStep() != null && routeProgress.currentLegProgress().upComingStep() == secondStep
                        AppLogger.log("[FMFasterRouteEngine] second step of new route is valid: $validNextStep")
                    }

                    // If the first step is too short, `validNextStep` stays false, so both failure
                    // cases end here.
                    if (!validNextStep) {
                        AppLogger.getLogger()?.info("[FMFasterRouteEngine] No faster route found, first and second step were not valid")
                        try {
                            CrashlyticsLogger.getInstance().log("[FMFasterRouteEngine] No faster route found, first and second step were not valid")
                        } catch (e: IllegalStateException) {
                            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                        }
                        listener?.invoke(newDirectionsResponse)
                        return false
                    }
                }
            }

            val routeDuration = firstRouteL0.duration()

            // Once route steps are valid, we can check if the route is faster
            val etaRemoved = routeDuration != null && routeDuration.toDouble() <= 0.9 * currentDuration

            // When `etaRemoved` is false, control falls through to the generic "invalid or null"
            // log below, even though the response itself was valid.
            if (etaRemoved) {
                AppLogger.getLogger()?.info("[FMFasterRouteEngine] Faster route was found!")
                try {
                    CrashlyticsLogger.getInstance().log("[FMFasterRouteEngine] Faster route was found!")
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
                return true
            }
        }

        AppLogger.getLogger()?.info("[FMFasterRouteEngine] No faster route found, response or progress was invalid or null")
        try {
            CrashlyticsLogger.getInstance().log("[FMFasterRouteEngine] No faster route found, response or progress was invalid or null")
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        if (newDirectionsResponse != null) {
            listener?.invoke(newDirectionsResponse)
        }
        return false
    }

    /**
     * Each gate must pass in order: both arguments non-null, no ETA stored on the current route,
     * the interval elapsed, more than 600 s remaining overall, and more than 70 s remaining on the
     * current step.
     */
    override fun shouldCheckFasterRoute(location: Location?, routeProgress: RouteProgress?): Boolean {
        if (location != null && routeProgress != null) {
            val conf = ServiceLocator.configurationManager.getPreferences(context).getCurrentRoute()
            if (conf != null) {
                val eta = conf.eta
                // Any non-null stored ETA disables faster-route checks completely.
                if (eta != null) {
                    return false
                }
            }

            // On the first call `lastLocation` is set to the current location, so the gap is 0 s.
            // That first call passes only if `minCheckIntervalSeconds` is 0 or less.
            if (lastLocation == null) {
                lastLocation = location
            }

            if (lastLocation != null) {
                val lastDate = Date(lastLocation!!.time)
                val nowDate = Date(location.time)

                // The gap is computed from the fix timestamps, not the wall clock, and converting
                // to seconds truncates. For example, a gap of 29,999 ms counts as 29 s.
                val seconds = TimeUnit.SECONDS.convert((nowDate.time - lastDate.time), TimeUnit.MILLISECONDS)

                if (seconds >= minCheckIntervalSeconds) {
                    // The reference moves only once the interval has passed, even if the later
                    // duration gates reject the check.
                    lastLocation = location

                    val validRouteDurationRemaining = routeProgress.durationRemaining().toInt() > 600
                    AppLogger.log("[FMFasterRouteEngine] validRouteDurationRemaining = $validRouteDurationRemaining")

                    if (validRouteDurationRemaining) {
                        // Try to search for a new route if we are more than 600 seconds away from
                        // our destination and if it's more than 70 seconds until our next step
                        val validRouteStepDurationRemaining = routeProgress.currentLegProgress().currentStepProgress().durationRemaining().toInt() > 70

                        AppLogger.log("[FMFasterRouteEngine] validRouteStepDurationRemaining = $validRouteStepDurationRemaining")

                        if (validRouteStepDurationRemaining) {
                            AppLogger.getLogger()?.info("[FMFasterRouteEngine] Checking for a faster route!")
                            try {
                                CrashlyticsLogger.getInstance().log("[FMFasterRouteEngine] Checking for a faster route!")
                            } catch (e: IllegalStateException) {
                                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                            }
                            return true
                        }
                    }
                }
            }
        }

        return false
    }
}
