package app.progress

import org.maplibre.navigation.android.navigation.v5.models.LegStep
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress

/** The steps of the current leg that come after the step being driven. */
fun RouteProgress.upcomingSteps(): List<LegStep> {
    val steps = currentLegProgress().routeLeg()?.steps() ?: return emptyList()
    val next = currentLegProgress().stepIndex() + 1
    return if (next < steps.size) steps.subList(next, steps.size) else emptyList()
}
