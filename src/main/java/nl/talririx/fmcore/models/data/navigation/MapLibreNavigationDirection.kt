/*
 * Turns a MapLibre banner-instruction milestone and the current route progress into the app's
 * NavigationDirection model. Every display value is computed once in init from the primary,
 * secondary and sub banner parts and from the upcoming step of the current leg; directionDistance
 * is the only instance property declared var. Lane guidance comes from sub-banner components, and
 * the direction type and icon come from DirectionMapper. A roundabout angle outside 0–360 is
 * logged but not rejected.
 */
package nl.talririx.fmcore.models.data.navigation

import android.location.Location
import app.navigation.direction.DirectionMapper
import app.routing.NavigationDirection
import location.LocationUtil
import nl.talririx.fmcore.models.enums.NavigationDirectionType
import org.maplibre.navigation.android.navigation.v5.milestone.BannerInstructionMilestone
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress
import crashlytics.CrashlyticsLogger

class MapLibreNavigationDirection(
	override val direction: BannerInstructionMilestone,
	val routeProgress: RouteProgress
) : NavigationDirection<BannerInstructionMilestone, MapLibreNavigationDirection.MapLibreDirectionType, MapLibreNavigationDirection.MapLibreLaneGuidanceType>(
	directionObject = direction
) {
	/**
	 * Built only when the primary banner reports both a type and a modifier.
	 */
	data class MapLibreDirectionType(val type: String, val modifier: String)
	data class MapLibreLaneGuidanceType(val type: String, val isActive: Boolean, val directions: List<String>)

	override val directionType: MapLibreDirectionType?
	override var directionDistance: Float
	override val roundaboutAngle: Float?
	override val roundaboutExitNumber: Int?
	override val directionTextPrimary: String
	override val directionTextSecondary: String
	override val laneGuidanceList: List<MapLibreLaneGuidanceType>
	val directionIcon: Int?
	override val navigationDirectionType: NavigationDirectionType?
	override val nextDirectionType: NavigationDirectionType?
	override val nextDirectionDuration: Double?
	override val nextDirectionDistance: Double?
	override val nextDirectionRoundaboutAngle: Float?
	override val exitNumber: String?

	init {
		// The !! calls below cannot fail, because this condition has already checked both values
		// for null; otherwise directionType is null.
		directionType = if (direction.bannerInstructions.primary()
				.type() != null && direction.bannerInstructions.primary().modifier() != null
		) {
			MapLibreDirectionType(
				direction.bannerInstructions.primary().type()!!,
				direction.bannerInstructions.primary().modifier()!!
			)
		} else {
			null
		}

		directionDistance = direction.bannerInstructions.distanceAlongGeometry().toFloat()
		roundaboutAngle = direction.bannerInstructions.primary().degrees()?.toFloat()
		// The exit number comes from the upcoming step's maneuver, not from the banner, so it can
		// differ from exitNumber further down.
		roundaboutExitNumber = routeProgress.currentLegProgress().upComingStep()?.maneuver()?.exit()

		// Missing text falls back to an empty string; the secondary text is also trimmed.
		directionTextPrimary = direction.bannerInstructions?.primary()?.text() ?: ""
		directionTextSecondary = direction.bannerInstructions.secondary()?.text()?.trim() ?: ""

		laneGuidanceList = getLaneGuidanceListFromBannerInstructionMilestone(direction)

		// Falls back to 0f when the primary banner has no degrees, so the range check and the icon
		// lookup always get a number. For example, 400 degrees is logged here and is still passed
		// on unchanged to getDirectionImage.
		val angle = direction.bannerInstructions.primary().degrees()?.toFloat() ?: 0f
		if (angle < 0 || 360 < angle) {
			// Log the unexpected angle but keep going, so we do not crash
			CrashlyticsLogger.getInstance()
				.logError("Incorrect angle at a roundabout near lat:"+routeProgress.currentLegProgress().upComingStep()?.maneuver()?.location()?.latitude()+", long: "+routeProgress.currentLegProgress().upComingStep()?.maneuver()?.location()?.longitude()+" with angle: $angle")
		}

		// Null when DirectionMapper finds no direction for the primary banner.
		directionIcon = DirectionMapper.directionFromBanner(direction.bannerInstructions.primary())
			?.getDirectionImage(angle)

		navigationDirectionType =
			DirectionMapper.directionFromBanner(direction.bannerInstructions.primary()!!)

		// The next* fields describe the step after this instruction, read from the upcoming step's
		// first banner; each is null when any link in the chain is missing.
		nextDirectionType = routeProgress.currentLegProgress()?.upComingStep()
			?.bannerInstructions()?.firstOrNull()?.primary()?.let {
				DirectionMapper.directionFromBanner(it)
			}

		nextDirectionDuration = routeProgress.currentLegProgress()?.upComingStep()?.duration()
		nextDirectionDistance = routeProgress.currentLegProgress()?.upComingStep()?.distance()

		nextDirectionRoundaboutAngle = routeProgress.currentLegProgress()?.upComingStep()
			?.bannerInstructions()?.firstOrNull()?.primary()?.degrees()?.toFloat()

		// The text of the first component typed "exit-number", or null when there is none.
		exitNumber = direction.bannerInstructions.primary()
			.components()?.firstOrNull { it.type() == "exit-number" }?.text()
	}

	@Suppress("DEPRECATION")
	private fun getLaneGuidanceListFromBannerInstructionMilestone(direction: BannerInstructionMilestone): List<MapLibreLaneGuidanceType> {
		val results = mutableListOf<MapLibreLaneGuidanceType>()

		// No sub banner gives an empty list; a component without an active flag or without
		// directions is skipped instead of failing.
		direction.bannerInstructions.sub()?.components()?.forEach { laneComponent ->
			val active = laneComponent.active()
			val directions = laneComponent.directions()

			if (active == null || directions == null) return@forEach

			results += MapLibreLaneGuidanceType(
				type = laneComponent.type(),
				isActive = active,
				directions = directions
			)
		}

		return results
	}

	companion object {
		var shouldShowDirection = false
		/**
		 * Compared directly with directionDistance: 1500 shows details and 2500 does not.
		 */
		private var DETAILS_KM = 2000
	}

	override fun isExit(): Boolean {
		return navigationDirectionType == NavigationDirectionType.EXIT_LEFT ||
				navigationDirectionType == NavigationDirectionType.EXIT_RIGHT
	}

	fun getInstructionLocation(): Location? {
		// The last point of the current step's geometry, or null when that list is empty.
		return routeProgress.currentStepPoints().lastOrNull()?.let {
			LocationUtil.createLocation(it.latitude(), it.longitude())
		}
	}

	fun isFinalDirection(): Boolean {
		// A missing upcoming step counts as final, and so does a step whose distance and duration
		// are both exactly zero.
		val currentDirection = routeProgress.currentLegProgress()?.upComingStep() ?: return true
		return currentDirection.distance() == 0.0 && currentDirection.duration() == 0.0
	}

	override fun shouldShowDirectionDetails(): Boolean {
		return directionDistance <= DETAILS_KM
	}

	override fun toString(): String {
		val result = StringBuilder()
		result.append("[DirectionType " + directionType + "] ")
		result.append("[DirectionDistance " + directionDistance + "] ")
		// Optional values are appended only when non-null, so the output varies in length.
		if (roundaboutAngle != null) {
			result.append("[RoundaboutAngle " + roundaboutAngle + "] ")
		}
		if (roundaboutExitNumber != null) {
			result.append("[RoundaboutExitNumber " + roundaboutExitNumber + "] ")
		}
		result.append("[DirectTextPrimary " + directionTextPrimary + "] ")
		result.append("[DirectTextSecondary " + directionTextSecondary + "] ")
		result.append("[NavigationDirectionType " + navigationDirectionType + "]")
		if (nextDirectionDistance != null) {
			result.append("[NextDirectionDistance " + nextDirectionDistance + "]")
		}
		return result.toString()
	}
}
