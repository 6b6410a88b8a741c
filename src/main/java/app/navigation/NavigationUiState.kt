package app.navigation

import androidx.annotation.DrawableRes
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.RoadType
import nl.talririx.models.data.LaneGuidanceItem

/** What the navigation top bar (app/flow/combine/NavigationViewKt.kt) shows. */
sealed class NavigationUiState {
    /**
     * A route is being driven: the distance to the next manoeuvre and its instruction and icon; the
     * sign of the road it leads onto ([roadSignText], one comma-separated part per road type in
     * [roadTypes] of [country]; null road types show the text as an exit number); the lanes; and
     * whether the lanes or the manoeuvre after it ([nextDirectionIcon]) are shown below.
     */
    data class Navigating(
        val distance: String,
        val instruction: String,
        @DrawableRes val directionIcon: Int?,
        val roadSignText: String,
        val roadTypes: List<RoadType>?,
        val country: Country,
        val lanes: List<LaneGuidanceItem>,
        val showLaneGuidance: Boolean,
        val showNextDirection: Boolean,
        @DrawableRes val nextDirectionIcon: Int?,
    ) : NavigationUiState()
}
