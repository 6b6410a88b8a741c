/*
 * Adapts a Mapbox banner instruction milestone and the current route progress into the app's
 * generic navigation direction model. Every property is computed once at construction. Most come
 * from the milestone's primary, secondary and sub banner lines; the rest come from the upcoming
 * step of the current leg. Direction kinds come from RegisterViewModel.toNavigationDirectionType,
 * which also feeds the icon lookup. The helper methods answer follow-up questions from these
 * stored values or from the kept progress object: whether this is an exit, whether it is the last
 * step, and whether it is near enough to show details.
 */
package nl.talririx.fmcore.models.data.navigation

import android.location.Location
import com.mapbox.services.android.navigation.v5.milestone.BannerInstructionMilestone
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import crashlytics.CrashlyticsLogger as CrashReporter
import app.util.GeoUtils
import mapping.RegisterViewModel
import app.routing.NavigationDirection
import nl.talririx.fmcore.models.enums.NavigationDirectionType
import util.safeLet as withNullable

/**
 * routeProgress is kept as a public property because getInstructionLocation and isFinalDirection
 * read it again after construction.
 */
class MapboxNavigationDirection(
    direction            : BannerInstructionMilestone,
    val routeProgress    : RouteProgress,
) : NavigationDirection<BannerInstructionMilestone, MapboxNavigationDirection.MapboxDirectionType, MapboxNavigationDirection.MapboxLaneGuidanceType>(direction) {

    /**
     * Holds the primary banner line's raw type and modifier strings together.
     */
    data class MapboxDirectionType(val type: String, val modifier: String)

    companion object {
        /**
         * Threshold for shouldShowDirectionDetails, compared directly with directionDistance in
         * the same units; it lives in the companion, so one value serves every instance.
         */
        private var DETAILS_KM : Int = 2000
        /**
         * Sits in the companion object, so a single flag is shared by all instances rather than
         * set per direction.
         */
        var shouldShowDirection : Boolean = false
    }

    // The direction object from Mapbox package
    override val direction: BannerInstructionMilestone = direction

    // The direction object from Mapbox we can properly work with
    override val directionType: MapboxDirectionType? = withNullable(direction.getBannerInstructions().primary().type(), direction.getBannerInstructions().primary().modifier()) {
        // Both strings are passed in together, so a direction type is only built from a type and a
        // modifier as a pair.
        type, modifier -> MapboxDirectionType(type,modifier)
    }

    // The remaining distance to the direction
    override var directionDistance : Float = direction.getBannerInstructions().distanceAlongGeometry().toFloat()

    // The next angle we should take
    override val roundaboutAngle : Float? = direction.getBannerInstructions().primary().degrees()?.toFloat()

    // The exit number at which to exit the roundabout
    override val roundaboutExitNumber : Int? = routeProgress.currentLegProgress().upComingStep()?.maneuver()?.exit()

    // The main text from the direction
    override val directionTextPrimary : String = this.direction.getBannerInstructions()?.primary()?.text()?:""

    // The secondary text from the direction
    override val directionTextSecondary : String = direction.getBannerInstructions().secondary()?.text()?.trim() ?:""

    // The lane guidance list from the direction
    override val laneGuidanceList: List<MapboxLaneGuidanceType> = getLaneGuidanceListFromBannerInstructionMilestone(direction)

    // The icon for the direction
    val directionIcon : Int? = direction.getBannerInstructions()
        .primary()
        .let { line ->
            val roundaboutExitDegree = line.degrees()?.toFloat()?:0f
            // A missing degree value defaults to 0, which passes this check. Only angles outside
            // 0..360, such as -10 or 400, reach the log.
            if (roundaboutExitDegree < 0 || roundaboutExitDegree > 360) {
                // The coordinates come from the upcoming step's maneuver and print as null when
                // there is none. Logging does not stop the icon lookup below, which still receives
                // the bad angle.
                CrashReporter.getInstance().log("Incorrect angle at a roundabout near lat:${routeProgress.currentLegProgress().upComingStep()?.maneuver()?.location()?.latitude()}, long: ${routeProgress.currentLegProgress().upComingStep()?.maneuver()?.location()?.longitude()} with angle: $roundaboutExitDegree")
            }
            // The icon is null when the primary line maps to no NavigationDirectionType; otherwise
            // the angle, defaulted to 0, goes to getDirectionImage.
            RegisterViewModel.toNavigationDirectionType(line)?.getDirectionImage(roundaboutExitDegree)
        }

    // The navigation direction from the direction
    override val navigationDirectionType : NavigationDirectionType? = RegisterViewModel.toNavigationDirectionType(direction.getBannerInstructions().primary())

    // The navigation direction of the next direction
    override val nextDirectionType : NavigationDirectionType? = routeProgress
        .currentLegProgress()
        ?.upComingStep()
        ?.bannerInstructions()
        ?.firstOrNull()
        ?.primary()
        ?.let { RegisterViewModel.toNavigationDirectionType(it) }

    // How long it takes to take the next direction
    override val nextDirectionDuration : Double? = routeProgress.currentLegProgress()?.upComingStep()?.duration()

    // The distance between the next direction and this one
    override val nextDirectionDistance : Double? = routeProgress.currentLegProgress()?.upComingStep()?.distance()

    // The angle of the next direction
    override val nextDirectionRoundaboutAngle : Float? = routeProgress
        .currentLegProgress()
        ?.upComingStep()
        ?.bannerInstructions()
        ?.firstOrNull()
        ?.primary()
        ?.degrees()?.toFloat()

    // The exit number for this direction
    override val exitNumber : String? = direction.getBannerInstructions().primary().components()?.firstOrNull { it.type() == "exit-number" }?.text()

    /**
     * Only the two exit types count, judged on this direction's primary line and not on the
     * upcoming step.
     */
    override fun isExit() = navigationDirectionType == NavigationDirectionType.EXIT_LEFT || navigationDirectionType == NavigationDirectionType.EXIT_RIGHT

    /**
     * One lane entry: the component type, whether that lane is active, and its allowed direction
     * strings.
     */
    data class MapboxLaneGuidanceType(val type: String, val isActive: Boolean, val directions: List<String>)
    /**
     * Called during construction to fill laneGuidanceList.
     */
    private fun getLaneGuidanceListFromBannerInstructionMilestone(milestone: BannerInstructionMilestone) : List<MapboxLaneGuidanceType>{
        val laneGuidanceList: ArrayList<MapboxLaneGuidanceType> = arrayListOf()

        /**
         * Lanes come from the sub banner line's components. When the sub line or its components
         * are absent, nothing runs and the list stays empty.
         */
        milestone
            .getBannerInstructions()
            .sub()
            ?.components()
            ?.forEach { component->
                withNullable(component.active(), component.directions()) { isActive: Boolean, directions: List<String> ->
                    laneGuidanceList.add(
                        MapboxLaneGuidanceType(
                            component.type(), isActive, directions
                        )
                    )
                }
            }

        /**
         * Entries keep the order of the sub line's components.
         */
        return laneGuidanceList
    }

    /**
     * The comparison is inclusive: a distance of exactly 2000 shows details, 2000.5 does not.
     */
    override fun shouldShowDirectionDetails(): Boolean = directionDistance <= DETAILS_KM

    /**
     * Uses the last point of the current step's geometry as the instruction location, and returns
     * null when the step has no points.
     */
    fun getInstructionLocation(): Location? = this.routeProgress
        .currentStepPoints()
        .lastOrNull()
        ?.let { GeoUtils.createLocation(it.latitude(), it.longitude())}


    // Final when there is no upcoming step, or the upcoming step has neither distance nor duration
    fun isFinalDirection(): Boolean = this.routeProgress.currentLegProgress()?.upComingStep().let { it == null || it.distance() == 0.0 && it.duration() == 0.0 }

    /**
     * The roundabout angle and exit number are appended only when non-null. Every other field is
     * always written, each in brackets, with no trailing space after the last.
     */
    override fun toString(): String =
        StringBuilder()
            .apply { append("[DirectionType ${this@MapboxNavigationDirection.directionType}] ") }
            .apply { append("[DirectionDistance ${this@MapboxNavigationDirection.directionDistance}] ") }
            .apply { this@MapboxNavigationDirection.roundaboutAngle?.run { append("[RoundaboutAngle ${this@MapboxNavigationDirection.roundaboutAngle}] ") } }
            .apply { this@MapboxNavigationDirection.roundaboutExitNumber?.run { append("[RoundaboutExitNumber ${this@MapboxNavigationDirection.roundaboutExitNumber}] ") } }
            .apply { append("[DirectTextPrimary ${this@MapboxNavigationDirection.directionTextPrimary}] ") }
            .apply { append("[DirectTextSecondary ${this@MapboxNavigationDirection.directionTextSecondary}] ") }
            .apply { append("[NavigationDirectionType ${this@MapboxNavigationDirection.navigationDirectionType}]") }
            .toString()
}
