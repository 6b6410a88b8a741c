/*
 * Turns the active route and the current guidance direction into Android for Cars navigation
 * models: steps with cue text and road sign spans, maneuvers, lane lists and lane images, travel
 * estimates, routing info and a destination notification. buildNavigationInfo is the main path. It
 * calls buildCurrentStep and buildNextStep, and both map the primary banner's type and modifier
 * through getManeuverTypeFromMapLibreDirectionType. The cue text comes from getHandleRoadText,
 * getExitText and getHandleDetails. The object keeps process-wide state: a one-entry lane image
 * cache and the country code that is passed to road sign rendering.
 */
package nl.talririx.services.car.util

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.text.SpannableString
import android.text.Spanned
import androidx.car.app.CarContext
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarIconSpan
import androidx.car.app.model.CarText
import androidx.car.app.model.DateTimeWithZone
import androidx.car.app.model.Distance
import androidx.car.app.navigation.model.Lane
import androidx.car.app.navigation.model.LaneDirection
import androidx.car.app.navigation.model.Maneuver
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.navigation.model.Step
import androidx.car.app.navigation.model.TravelEstimate
import androidx.car.app.notification.CarAppExtender
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import app.car.callbacks.FeatureFlags
import app.location.cache.CountrySettings
import crashlytics.CrashlyticsLogger as CrashReporter
import app.ui2.computeDelayInfo
import app.core.DistanceFormats
import app.core.RoadNameParser
import logging2.AppLogger
import app.navigation.direction.DirectionMapper
import app.routing.NavigationDirection
import app.route2.TalririxRoute as ActiveRoute
import nl.talririx.R
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection.MapLibreLaneGuidanceType
import nl.talririx.fmcore.models.enums.NavigationDirectionType
import nl.talririx.models.data.routeline.DelayType
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Singleton object, so the lane image cache and the country value are shared by every caller in
 * the process.
 */
@SuppressLint("RestrictedApi")
object CarTripInfoUtil {

    /**
     * Distance thresholds in meters. 200 gates the junction image, 1000 switches estimates from
     * meters to kilometers, and 2000 gates lane guidance and the next step.
     */
    const val DISTANCE_200 = 200
    const val DISTANCE_1000 = 1000
    const val DISTANCE_2000 = 2000

    /**
     * Key of the one-entry lane image cache, compared by list equality in getLanesImage.
     */
    private var cachedLanesImageData: List<MapLibreLaneGuidanceType>? = null
    /**
     * Bitmap built for cachedLanesImageData. It is replaced whenever a different lane list is
     * requested.
     */
    private var cachedLanesImage: Bitmap? = null

    var lastExitNumber: String? = null

    /**
     * Read from CountrySettings.country once, when the object initializes. After that it changes
     * only through setCurrentCountry, and each road sign render in buildCurrentStep reads it.
     */
    private var currentCountry: Int = CountrySettings.country

    /**
     * Loads a drawable resource and returns its bitmap. The cast throws ClassCastException if the
     * resource does not resolve to a BitmapDrawable.
     */
    @JvmStatic
    fun buildJunctionImage(carContext: CarContext, laneGuidanceList: List<MapLibreLaneGuidanceType>): Bitmap {
        val drawable =
            ContextCompat.getDrawable(carContext, R.drawable.laneguidance_temp)
                as BitmapDrawable

        return drawable.bitmap
    }

    fun getCurrentCountry(): Int {
        return currentCountry
    }

    /**
     * Affects only road sign bitmaps built after this call. Steps built earlier keep their signs.
     */
    fun setCurrentCountry(countryCode: Int) {
        currentCountry = countryCode
    }

    /**
     * A null or empty exit number gives an empty string. Any other value is formatted into the
     * exit_x string resource, so callers can test the result with isBlank to know whether an exit
     * exists.
     */
    @JvmStatic
    fun getExitText(carContext: CarContext, exitNumber: String?): String {
        val rawExitNo = if (exitNumber.isNullOrEmpty()) {
            ""
        } else {
            carContext.getString(R.string.exit_x, exitNumber)
        }
        return rawExitNo
    }

    /**
     * Returns the road text shown for a direction. buildCurrentStep uses it both as the start of
     * the cue and as the step's road.
     */
    @JvmStatic
    fun getHandleRoadText(
        carContext: CarContext,
        direction: MapLibreNavigationDirection
    ): String {
        val rawExitNo = getExitText(carContext, direction.exitNumber)
        val currentInstruction = direction.directionTextPrimary
        val roadClass = RoadNameParser.roadClassOf(currentInstruction)
        // For road classes 6 and 7, the primary instruction is kept only when there is no exit
        // text and direction details are hidden. Otherwise the road text is empty, so the cue
        // starts with the exit or the details.
        return if (roadClass == 6 || roadClass == 7) {
            if (rawExitNo.isBlank() && "".isBlank() && !direction.shouldShowDirectionDetails()) {
                currentInstruction
            } else {
                ""
            }
        } else {
            currentInstruction
        }
    }

    /**
     * Returns an empty string whenever details are hidden, so buildCurrentStep then adds no second
     * cue line.
     */
    @JvmStatic
    fun getHandleDetails(carContext: CarContext, direction: MapLibreNavigationDirection): String {
        if (!direction.shouldShowDirectionDetails()) return ""

        val handleText = getHandleRoadText(carContext, direction)
        val exitText = getExitText(carContext, direction.exitNumber)

        val haveDetails = handleText.isNotBlank() || exitText.isNotBlank()

        // The secondary text wins whenever it is non-blank. When it is blank but road or exit text
        // exists, the translated direction type is used, falling back to the primary text if the
        // type is null. With nothing else available, the primary text is returned.
        val directionText = when {
            direction.directionTextSecondary.isNotBlank() -> {
                direction.directionTextSecondary
            }
            haveDetails -> {
                direction.navigationDirectionType?.getTranslatedText(carContext)
                    ?: return direction.directionTextPrimary
            }
            else -> {
                direction.directionTextPrimary
            }
        }
        return directionText
    }

    /**
     * Delegates to DistanceFormats.formatDistance with the direction's distance. Nothing in this
     * object calls it.
     */
    @JvmStatic
    fun getKmTextAsString(carContext: CarContext, direction: MapLibreNavigationDirection): String {
        return DistanceFormats.formatDistance(
            carContext,
            108,
            direction.directionDistance
        )
    }

    /**
     * If the list equals the one cached last time and a bitmap exists, the same Bitmap instance is
     * returned. Otherwise a new image is drawn, and both it and the list become the new cache
     * entry.
     */
    @JvmStatic
    fun getLanesImage(
        carContext: CarContext,
        laneGuidanceList: List<MapLibreLaneGuidanceType>
    ): Bitmap {
        if (laneGuidanceList == cachedLanesImageData) {
            cachedLanesImage?.let { return it }
        }

        val lanesImage = buildLanesImage(carContext, laneGuidanceList)
        cachedLanesImage = lanesImage
        cachedLanesImageData = laneGuidanceList
        return lanesImage
    }

    /**
     * Draws the lane icons side by side, centered on a transparent 294 × 44 ARGB bitmap. Active
     * lanes are fully opaque and the others half transparent.
     */
    @JvmStatic
    fun buildLanesImage(
        carContext: CarContext,
        laneGuidanceList: List<MapLibreLaneGuidanceType>
    ): Bitmap {
        val width = 294
        val height = 44

        val positionIncrementer = 44

        // Centering uses the full list size. For example, 3 lanes start at 147 − (3 × 44) / 2 =
        // 81, then 125 and 169. Six lanes (264 px) still fit inside the 294 px width.
        val startLeftLanePosition = (width / 2) - ((laneGuidanceList.size * positionIncrementer) / 2)

        val backingImage = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(backingImage)

        // Only lanes that have a direction image take up a position
        var drawnLanes = 0
        laneGuidanceList.forEach { mlLane ->

            val image = DirectionMapper.directionFromGuidance(mlLane.directions)

            // A lane whose directions map to no image is skipped without advancing drawnLanes, so
            // the next lane takes its slot.
            val drawableRes = image?.getDirectionImage(0f) ?: return@forEach

            val laneDrawable = ContextCompat.getDrawable(carContext, drawableRes) as? VectorDrawable

            // Each icon is drawn 36 × 31 px. The y offset of 6 on the next lines centers it
            // vertically in the 44 px height.
            laneDrawable?.setBounds(0, 0, 36, 31)

            // Slot position: 44 px per drawn lane plus the start offset, for example 81 + 44 × 1 =
            // 125 for the second drawn lane.
            val lanePosition = (positionIncrementer * drawnLanes + startLeftLanePosition).toFloat()
            canvas.translate(lanePosition, 6f)
            // Active lanes get alpha 255 and inactive lanes 128, so the lanes to use stand out.
            laneDrawable?.alpha = if (mlLane.isActive) 255 else 128
            laneDrawable?.draw(canvas)
            // Translates back by the same amount so the canvas origin returns to 0,0 before the
            // next lane is placed.
            canvas.translate(-lanePosition, -6f)

            drawnLanes++
        }

        return backingImage
    }

    /**
     * Builds the car Step for the direction being approached. It sets cue text with road sign
     * icons, a maneuver with an optional icon and roundabout data, the road name, and, within 2000
     * m, lanes and a lanes image.
     */
    fun buildCurrentStep(
        carContext: CarContext,
        route: ActiveRoute,
        direction: MapLibreNavigationDirection
    ): Step {
        val handleText = getHandleRoadText(carContext, direction)
        val exitText = getExitText(carContext, direction.exitNumber)
        val handleDetails = getHandleDetails(carContext, direction)
        
        // Joins the parts so no separator starts the cue. Road and exit text are separated by a
        // space, and details go on a new line. For example, road "A2", exit text E and details D
        // give "A2 E\nD".
        val cueString = buildString {
            if (!handleText.isBlank()) {
                append(handleText)
            }
            if (!exitText.isBlank()) {
                if (!isBlank()) append(" ")
                append(exitText)
            }
            if (!handleDetails.isBlank()) {
                if (!isBlank()) append("\n")
                append(handleDetails)
            }
        }

        AppLogger.logStub(cueString)

        // A comma-separated road text such as "A2, A4" yields one trimmed name per road, each
        // paired with its optional sign bitmap.
        val builtRoadSigns =  handleText.split(",").map {
            Pair(it.trim(),
                CarSignsUtil.buildRoadSignBitmap(carContext, it.trim(), currentCountry)
            )
        }
        val builtExitRoadSign = CarSignsUtil.buildRoadSignBitmap(carContext, exitText, currentCountry, isExit = true)

        val stepBuilder = if(builtRoadSigns.isEmpty() && builtExitRoadSign==null) { Step.Builder(cueString) } else {
            // Commas are removed before spanning, so "A2, A4" becomes "A2 A4" and each trimmed
            // name still appears in the spanned text.
            val cueStringToSpan = cueString.replace(",","")
            val span = SpannableString(cueStringToSpan)
            if(builtRoadSigns.isNotEmpty()){
                builtRoadSigns.forEach { builtSign ->
                    val signBitmap = builtSign.second
                    if(signBitmap != null){
                        // The span covers the first occurrence of the road name and draws the sign
                        // icon centered in place of those characters. Names without a bitmap stay
                        // as plain text.
                        span.setSpan( CarIconSpan.create(
                            CarIcon.Builder(
                                IconCompat.createWithBitmap(signBitmap)
                            ).build(),CarIconSpan.ALIGN_CENTER
                        ),
                            cueStringToSpan.indexOf(builtSign.first),
                            cueStringToSpan.indexOf(builtSign.first)+builtSign.first.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // The exit sign replaces the first occurrence of the exit text in the same way as the
            // road signs.
            if(builtExitRoadSign != null){
                        span.setSpan( CarIconSpan.create(
                            CarIcon.Builder(
                                IconCompat.createWithBitmap(builtExitRoadSign)
                            ).build(),CarIconSpan.ALIGN_CENTER
                        ),
                            cueStringToSpan.indexOf(exitText),
                            cueStringToSpan.indexOf(exitText)+exitText.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            Step.Builder(span)
        }

        // The maneuver type comes from the primary banner instruction of the underlying direction,
        // not from the text built above.
        val bannerInstructions = direction.direction.bannerInstructions

        val mapManeuverType = bannerInstructions.primary().type()
        val mapManeuverModifier = bannerInstructions.primary().modifier()

        // Both type and modifier must be non-null to classify the maneuver. If either is missing,
        // a null direction type is passed and the result is TYPE_UNKNOWN.
        val maneuverType = this.getManeuverTypeFromMapLibreDirectionType(
            directionType = if (mapManeuverType != null && mapManeuverModifier != null) {
                MapLibreNavigationDirection.MapLibreDirectionType(mapManeuverType, mapManeuverModifier)
            } else {
                null
            },
            roundaboutExitNumber = direction.roundaboutExitNumber,
            roundaboutAngle = direction.roundaboutAngle
        )

        val maneuverBuilder = Maneuver.Builder(maneuverType)


        // The icon comes from the direction's own icon resource. If there is none, the maneuver is
        // built without an icon.
        val directionIcon = getNavigationDirectionCarIcon(carContext, direction)
        directionIcon?.let {
            maneuverBuilder.setIcon(it)
        }

        // Exit number and angle are added only for roundabout maneuver types. Other types never
        // carry them.
        if(maneuverTypesForRoundabout.contains(maneuverType)){
            AppLogger.logStub("Roundabout stuff $maneuverType ${direction.roundaboutExitNumber} ${direction.roundaboutAngle}")


            direction.roundaboutExitNumber?.let { roundaboutExitNumber ->
                maneuverBuilder.setRoundaboutExitNumber(roundaboutExitNumber)
            }

            // Only the WITH_ANGLE types take an exit angle. The angle is truncated to an integer,
            // and 0 becomes 360 (the same heading), because the car library accepts exit angles
            // from 1 to 360. For example, 0.7 truncates to 0 and is sent as 360.
            if(maneuverType == Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE  || maneuverType == Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE){
                direction.roundaboutAngle?.let { angle ->
                    var angle2Raw = angle.toInt()
                    if(angle2Raw==0){
                        angle2Raw = 360
                    }
                    maneuverBuilder.setRoundaboutExitAngle(angle2Raw)
                }
            }
        }
        stepBuilder.setManeuver(maneuverBuilder.build())

        // The road is the same text getHandleRoadText produced for the cue, so it can be empty for
        // road classes 6 and 7.
        stepBuilder.setRoad(getHandleRoadText(carContext, direction))

        // Lane guidance and the lanes image are attached only within 2000 m of the maneuver.
        if (direction.directionDistance < DISTANCE_2000) {

            // Each guidance lane becomes one car Lane with one LaneDirection per direction string.
            // Every direction in a lane shares the lane's isActive flag as its recommended state.
            direction.laneGuidanceList.forEach { mlLane ->

                val ciLaneBuilder = Lane.Builder().also { builder ->
                    mlLane.directions.forEach { directionString ->
                        val directionInt = when(directionString){
                            "straight" -> LaneDirection.SHAPE_STRAIGHT
                            "left" -> LaneDirection.SHAPE_NORMAL_LEFT
                            "right" -> LaneDirection.SHAPE_NORMAL_RIGHT
                            "sharp left" -> LaneDirection.SHAPE_SHARP_LEFT
                            "slight left" -> LaneDirection.SHAPE_SLIGHT_LEFT
                            "slight right" -> LaneDirection.SHAPE_SLIGHT_RIGHT
                            "uturn" -> LaneDirection.SHAPE_U_TURN_LEFT
                            "sharp right" -> LaneDirection.SHAPE_SHARP_RIGHT
                            else -> LaneDirection.SHAPE_UNKNOWN
                        }

                        // Strings outside the mapping, for example "sharp uturn", are still added,
                        // as SHAPE_UNKNOWN. "uturn" always maps to the left-hand U-turn shape.
                        builder.addDirection(
                            LaneDirection.create(
                                directionInt,
                                mlLane.isActive
                            )
                        )
                    }
                }.build()

                stepBuilder.addLane(ciLaneBuilder)

            }
            // The lanes image is only set when lanes exist. It goes through getLanesImage, so
            // repeated updates for the same lanes reuse the cached bitmap.
            if (direction.laneGuidanceList.isNotEmpty()) {
                val laneImage = CarIcon.Builder(
                    IconCompat.createWithBitmap(getLanesImage(carContext, direction.laneGuidanceList))
                ).build()

                stepBuilder.setLanesImage(laneImage)
            }
        }

        val step = stepBuilder.build()
        return step
    }

    /**
     * The maneuver types that may carry a roundabout exit number. Both step builders check
     * membership before setting roundabout data.
     */
    val maneuverTypesForRoundabout = arrayOf(
        Maneuver.TYPE_ROUNDABOUT_ENTER_CCW,
        Maneuver.TYPE_ROUNDABOUT_ENTER_CW,
        Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW,
        Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE,
        Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW,
        Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE,
        Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
        Maneuver.TYPE_ROUNDABOUT_EXIT_CW
    )

    /**
     * The distance is formatted like buildNavigationInfo's current step distance. The arrival time
     * is now plus the duration to the next direction. The route, context and speed arguments are
     * not read.
     */
    fun buildCurrentStepTravelEstimate(
        carContext: CarContext,
        route: ActiveRoute,
        direction: NavigationDirection<*, *, *>,
        currentSpeedMetersPerSecond: Float
    ): TravelEstimate {
        // Below 1000 m the absolute distance is rounded to the nearest 25 m, for example 437 / 25
        // = 17.48, which rounds to 17 and gives 425 m. From 1000 m it is given in kilometers, for
        // example 1500 gives 1.5 km. Negative values always take the meters branch.
        val remainingDistToNextStep = if (direction.directionDistance < DISTANCE_1000) {
            Distance.create(
                ((abs(direction.directionDistance) / 25).roundToInt() * 25f).toDouble(),
                Distance.UNIT_METERS
            )
        } else {
            Distance.create(
                direction.directionDistance.toDouble() / 1000,
                Distance.UNIT_KILOMETERS
            )
        }

        // A missing duration counts as 0 s, making the arrival time equal to the current time.
        val remainingTimeToNextStep = direction.nextDirectionDuration ?: 0.0

        // Seconds are truncated to whole seconds, then converted to milliseconds and added to the
        // current wall-clock time in milliseconds.
        val timeToDestinationNextStep = remainingTimeToNextStep.toLong() * 1000L + System.currentTimeMillis()

        val estimate = TravelEstimate.Builder(
            remainingDistToNextStep,
            DateTimeWithZone.create(
                timeToDestinationNextStep,
                TimeZone.getDefault()
            )
        ).build()
        return estimate
    }

    /**
     * Assembles RoutingInfo from the current step and its rounded distance, an optional next step,
     * and an optional junction image.
     */
    fun buildNavigationInfo(
        carContext: CarContext,
        route: ActiveRoute,
        direction: MapLibreNavigationDirection
    ): NavigationTemplate.NavigationInfo {
        val routingInfoBuilder = RoutingInfo.Builder()

        val currentStep = buildCurrentStep(carContext, route, direction)
        // Same rounding as buildCurrentStepTravelEstimate: below 1000 m, nearest 25 m of the
        // absolute value; otherwise kilometers.
        val remainingDistToStep = if (direction.directionDistance < DISTANCE_1000) {
            Distance.create(
                ((abs(direction.directionDistance) / 25).roundToInt() * 25f).toDouble(),
                Distance.UNIT_METERS
            )
        } else {
            Distance.create(
                direction.directionDistance.toDouble() / 1000,
                Distance.UNIT_KILOMETERS
            )
        }
        routingInfoBuilder.setCurrentStep(currentStep, remainingDistToStep)

        // The next step is set only when buildNextStep returns a step. See its conditions for when
        // it returns null.
        buildNextStep(carContext, route, direction)?.let {
            routingInfoBuilder.setNextStep(it)
        }

        // The junction image needs all three conditions: the feature flag, a distance under 200 m
        // and a non-empty lane list.
        if (FeatureFlags.enableLaneGuidanceJunctionImage && direction.directionDistance < DISTANCE_200 &&
            direction.laneGuidanceList.isNotEmpty()
        ) {
            val junctionIcon = IconCompat.createWithBitmap(
                buildJunctionImage(carContext, direction.laneGuidanceList)
            )
            routingInfoBuilder.setJunctionImage(CarIcon.Builder(junctionIcon).build())
        }

        return routingInfoBuilder.build()
    }

    /**
     * Builds a short "next up" step shown after the current one, or returns null when no next step
     * should appear.
     */
    private fun buildNextStep(
        carContext: CarContext,
        route: ActiveRoute,
        currentStep: MapLibreNavigationDirection
    ): Step? {
        // Returns null when there is no next direction type, or when that type is one of the
        // listed kinds that get no next step.
        currentStep.nextDirectionType ?: return null
        if (arrayOf(
                NavigationDirectionType.START,
                NavigationDirectionType.FINISH,
                NavigationDirectionType.CONTINUE,
                NavigationDirectionType.STRAIGHT,
                NavigationDirectionType.TAKE_FERRY,
                NavigationDirectionType.WAYPOINT_REACHED,
                NavigationDirectionType.PARK_AND_PROCEED_BY_FOOT
            ).contains(currentStep.nextDirectionType)
        ) {
            return null
        }
        // The next step shows only when the current maneuver is under 2000 m away and the gap to
        // the following maneuver is under 250 m. A null next distance passes that second check.
        if (currentStep.directionDistance >= DISTANCE_2000) return null
        val nextDirectionDistance = currentStep.nextDirectionDistance
        if(nextDirectionDistance != null && nextDirectionDistance >= 250.0){ return null }

        // The cue is always the fixed next_up string. The next maneuver is conveyed by the
        // maneuver type and icon, not by road text.
        val nextStepBuilder = Step.Builder(carContext.getString(R.string.next_up))


        // Reads the first banner of the upcoming step in the current leg. If the leg progress,
        // upcoming step or banner list is missing or empty, the method returns null.
        val instructions = currentStep.routeProgress.currentLegProgress()
            ?.upComingStep()
            ?.bannerInstructions()
            ?.firstOrNull() ?: return null

        val mapManeuverType = instructions.primary().type()
        val mapManeuverModifier = instructions.primary().modifier()

        // The type and modifier come from the upcoming banner. The exit number is the current
        // step's roundaboutExitNumber, while the angle is the next direction's roundabout angle.
        val maneuverType = this.getManeuverTypeFromMapLibreDirectionType(
            directionType = if (mapManeuverType != null && mapManeuverModifier != null) {
                MapLibreNavigationDirection.MapLibreDirectionType(mapManeuverType, mapManeuverModifier)
            } else {
                null
            },
            roundaboutExitNumber = currentStep.roundaboutExitNumber,
            roundaboutAngle = currentStep.nextDirectionRoundaboutAngle
        )

        val maneuverBuilder = Maneuver.Builder(maneuverType)


        val primaryText = instructions.primary()
        // Missing banner degrees count as 0. An angle outside 0..360 is logged to the crash
        // reporter but is still used to pick the icon.
        val roundaboutAngle = primaryText.degrees()?.toFloat() ?: 0f
        if (roundaboutAngle < 0f || roundaboutAngle > 360f) {
            CrashReporter.getInstance().log("Incorrect angle at a roundabout: $roundaboutAngle")
        }
        // The icon resource is chosen from the banner and the angle. When no image maps, the
        // maneuver is built without an icon.
        val image = DirectionMapper.directionFromBanner(primaryText)
        val resource = image?.getDirectionImage(roundaboutAngle)
        var icon: CarIcon? = null
        resource?.let {
            icon = CarIcon.Builder(
                IconCompat.createWithResource(
                    carContext,
                    it
                )
            ).build()
        }

        icon?.let {
            maneuverBuilder.setIcon(it)
        }


        // Roundabout data follows the same rules as in buildCurrentStep, but uses the current
        // step's exit number and the next direction's angle.
        if(maneuverTypesForRoundabout.contains(maneuverType)){
            currentStep.roundaboutExitNumber?.let {
                maneuverBuilder.setRoundaboutExitNumber(it)
            }

            if(maneuverType == Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE  || maneuverType == Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE){
                currentStep.nextDirectionRoundaboutAngle?.let {
                    // An angle that truncates to 0 is sent as 360, which is the same direction.
                    maneuverBuilder.setRoundaboutExitAngle(it.toInt().let { a -> if (a == 0) 360 else a })
                }
            }
        }

        nextStepBuilder.setManeuver(maneuverBuilder.build())

        return nextStepBuilder.build()
    }

    /**
     * Maps a banner maneuver type and modifier to a car Maneuver type constant. Any missing or
     * unmatched value gives TYPE_UNKNOWN, except an unmatched merge modifier, which gives
     * TYPE_MERGE_SIDE_UNSPECIFIED.
     */
    @JvmStatic
    fun getManeuverTypeFromMapLibreDirectionType(
        directionType: MapLibreNavigationDirection.MapLibreDirectionType?,
        roundaboutExitNumber: Int? = null,
        roundaboutAngle: Float? = null
    ): Int {
        if (directionType == null) return Maneuver.TYPE_UNKNOWN
        val modifier = directionType.modifier
        // Matching is by exact lowercase strings. "new name", "depart", "arrive" and "continue"
        // ignore the modifier, and "end of road" and "notification" always give TYPE_UNKNOWN.
        return when (directionType.type) {
            "new name" -> Maneuver.TYPE_NAME_CHANGE
            "depart" -> Maneuver.TYPE_DEPART
            "arrive" -> Maneuver.TYPE_DESTINATION
            "turn" -> when (modifier) {
                "straight" -> Maneuver.TYPE_STRAIGHT
                "slight left" -> Maneuver.TYPE_TURN_SLIGHT_LEFT
                "slight right" -> Maneuver.TYPE_TURN_SLIGHT_RIGHT
                "left" -> Maneuver.TYPE_TURN_NORMAL_LEFT
                "right" -> Maneuver.TYPE_TURN_NORMAL_RIGHT
                "sharp left" -> Maneuver.TYPE_TURN_SHARP_LEFT
                "sharp right" -> Maneuver.TYPE_TURN_SHARP_RIGHT
                "uturn" -> Maneuver.TYPE_U_TURN_LEFT
                else -> Maneuver.TYPE_UNKNOWN
            }
            "continue" -> Maneuver.TYPE_STRAIGHT
            "merge" -> when (modifier) {
                "left" -> Maneuver.TYPE_MERGE_LEFT
                "right" -> Maneuver.TYPE_MERGE_RIGHT
                "sharp left" -> Maneuver.TYPE_MERGE_LEFT
                "sharp right" -> Maneuver.TYPE_MERGE_RIGHT
                "slight left" -> Maneuver.TYPE_MERGE_LEFT
                "slight right" -> Maneuver.TYPE_MERGE_RIGHT
                else -> Maneuver.TYPE_MERGE_SIDE_UNSPECIFIED
            }
            "fork" -> {
                // Fork, like merge, folds sharp and slight variants into plain left or right.
                // Unlike merge, an unmatched modifier gives TYPE_UNKNOWN.
                when (modifier) {
                    "left" -> Maneuver.TYPE_FORK_LEFT
                    "right" -> Maneuver.TYPE_FORK_RIGHT
                    "sharp left" -> Maneuver.TYPE_FORK_LEFT
                    "sharp right" -> Maneuver.TYPE_FORK_RIGHT
                    "slight left" -> Maneuver.TYPE_FORK_LEFT
                    "slight right" -> Maneuver.TYPE_FORK_RIGHT
                    else -> Maneuver.TYPE_UNKNOWN
                }
            }
            "on ramp" -> {
                // On-ramp maps every left/right intensity to its own type, "uturn" to the left
                // U-turn ramp, and "straight" to TYPE_STRAIGHT.
                when (modifier) {
                    "left" -> Maneuver.TYPE_ON_RAMP_NORMAL_LEFT
                    "right" -> Maneuver.TYPE_ON_RAMP_NORMAL_RIGHT
                    "sharp left" -> Maneuver.TYPE_ON_RAMP_SHARP_LEFT
                    "sharp right" -> Maneuver.TYPE_ON_RAMP_SHARP_RIGHT
                    "slight left" -> Maneuver.TYPE_ON_RAMP_SLIGHT_LEFT
                    "slight right" -> Maneuver.TYPE_ON_RAMP_SLIGHT_RIGHT
                    "uturn" -> Maneuver.TYPE_ON_RAMP_U_TURN_LEFT
                    "straight" -> Maneuver.TYPE_STRAIGHT
                    else -> Maneuver.TYPE_UNKNOWN
                }
            }
            "off ramp" -> {
                // Off-ramp only distinguishes normal and slight turns. Sharp modifiers give
                // TYPE_UNKNOWN.
                when (modifier) {
                    "left" -> Maneuver.TYPE_OFF_RAMP_NORMAL_LEFT
                    "right" -> Maneuver.TYPE_OFF_RAMP_NORMAL_RIGHT
                    "slight left" -> Maneuver.TYPE_OFF_RAMP_SLIGHT_LEFT
                    "slight right" -> Maneuver.TYPE_OFF_RAMP_SLIGHT_RIGHT
                    else -> Maneuver.TYPE_UNKNOWN
                }
            }
            "roundabout",
            "roundabout turn",
            "rotary",
            "exit rotary",
            "exit roundabout" -> {
                // With a known exit number, a "right" modifier maps to the counter-clockwise
                // enter-and-exit types and a "left" modifier to the clockwise ones
                if (roundaboutExitNumber!=null){
                    // Whenever the angle is non-null, the WITH_ANGLE variant is chosen, and
                    // buildCurrentStep and buildNextStep then set the exit angle. For example,
                    // exit number 2 with "right" and angle 90 gives
                    // TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE.
                    when(modifier){
                        "right"->{
                            when(roundaboutAngle){
                                null -> Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW
                                else -> Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE
                            }
                        }
                        "left"->{
                            when(roundaboutAngle){
                                null -> Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW
                                else -> Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE
                            }
                        }
                        else -> when(directionType.type){
                            "roundabout" -> {
                                // This branch is reached only when the modifier is neither "right"
                                // nor "left", so these nested checks resolve to ENTER_CCW and
                                // EXIT_CCW. "roundabout turn", "rotary" and "exit rotary" give
                                // TYPE_UNKNOWN.
                                when(directionType.modifier){
                                    "right" -> Maneuver.TYPE_ROUNDABOUT_ENTER_CW
                                    else -> Maneuver.TYPE_ROUNDABOUT_ENTER_CCW
                                }
                            }
                            "exit roundabout" -> {
                                when(directionType.modifier){
                                    "right" -> Maneuver.TYPE_ROUNDABOUT_EXIT_CW
                                    else -> Maneuver.TYPE_ROUNDABOUT_EXIT_CCW
                                }
                            }
                            else -> Maneuver.TYPE_UNKNOWN
                        }
                    }
                }else{
                    // Without an exit number, only "roundabout" and "exit roundabout" are
                    // classified: "right" gives the clockwise type and any other modifier the
                    // counter-clockwise one. The other roundabout kinds give TYPE_UNKNOWN.
                    when(directionType.type){
                        "roundabout" -> {
                            when(directionType.modifier){
                                "right" -> Maneuver.TYPE_ROUNDABOUT_ENTER_CW
                                else -> Maneuver.TYPE_ROUNDABOUT_ENTER_CCW
                            }
                        }
                        "exit roundabout" -> {
                            when(directionType.modifier){
                                "right" -> Maneuver.TYPE_ROUNDABOUT_EXIT_CW
                                else -> Maneuver.TYPE_ROUNDABOUT_EXIT_CCW
                            }
                        }
                        else -> Maneuver.TYPE_UNKNOWN
                    }
                }
            }
            "end of road" -> Maneuver.TYPE_UNKNOWN
            "notification" -> {
                // no op
                Maneuver.TYPE_UNKNOWN
            }
            else -> Maneuver.TYPE_UNKNOWN
        }
    }

    /**
     * Wraps the direction's icon resource id in a CarIcon. A null id gives null, and callers then
     * leave the maneuver without an icon.
     */
    @JvmStatic
    fun getNavigationDirectionCarIcon(
        carContext: CarContext,
        direction: MapLibreNavigationDirection
    ): CarIcon? {
        direction.directionIcon?.let { navID ->
            return CarIcon.Builder(
                    IconCompat.createWithResource(
                        carContext,
                        navID
                    )
                ).build()
        } ?: run {
            return null
        }
    }

    /**
     * Builds the whole-trip estimate: distance, arrival time, remaining seconds, a color set by
     * the delay level, and, behind a feature flag, a trip icon and text.
     */
    fun buildETA(carContext: CarContext, route: ActiveRoute): TravelEstimate {
        val distance = route.route.distanceInMeters
        // Same rounding as the step distances: below 1000 m, the absolute value is rounded to 25
        // m; otherwise it is given in kilometers.
        val calculatedDistance = if (distance < DISTANCE_1000) {
            Distance.create(
                ((abs(distance.toDouble()) / 25).roundToInt() * 25f).toDouble(),
                Distance.UNIT_METERS
            )
        } else {
            Distance.create(
                (distance / 1000).toDouble(),
                Distance.UNIT_KILOMETERS
            )
        }

        // The same remaining time is used for the arrival time and for setRemainingTimeSeconds
        var remainingSeconds = route.remainingSeconds
        // The remaining time has a floor of 60 s. For example, 20 s remaining is shown as 60 s,
        // and the arrival time becomes one minute from now.
        if (remainingSeconds <= 60) {
            remainingSeconds = 60
        }

        // The arrival time is the current wall-clock time plus the remaining time in milliseconds,
        // shown in the device's default time zone.
        val arrivalEpoch = (remainingSeconds * 1000) + System.currentTimeMillis()
        val eta = TravelEstimate.Builder(
            calculatedDistance,
            DateTimeWithZone.create(arrivalEpoch, TimeZone.getDefault())
        )

        eta.setRemainingTimeSeconds(remainingSeconds)

        // Only when the avgSpeedCheck flag is on, the estimate gets the speed check icon and a
        // fixed trip text.
        if (FeatureFlags.avgSpeedCheck) {
            eta.setTripIcon(carContext.carIcon(R.drawable.ic_avg_speedcheck))
            eta.setTripText(CarText.create("Test AVG Speed check"))
        }


        // The delay level comes from computeDelayInfo for this route and sets the color of the
        // remaining time.
        val delayInfo = computeDelayInfo(carContext, route)

        // This when has no else branch, so every DelayType value must appear here. Adding a new
        // value makes it fail to compile until the new value is mapped.
        val color = when (delayInfo.delayType) {
            DelayType.NORMAL -> CarColor.GREEN
            DelayType.MEDIUM -> CarColor.YELLOW
            DelayType.HIGH -> CarColor.RED
        }
        eta.setRemainingTimeColor(color)


        val travelEstimate = eta.build()

        return travelEstimate
    }

    /**
     * Fixed notification id. Posting again with this id replaces the shown notification instead of
     * adding a second one.
     */
    const val reachedDestinationNotificationId = 9758

    /**
     * Posts an ongoing navigation-category notification announcing arrival. The route name, when
     * given, is the text and ticker.
     */
    fun showDestinationReachedNotification(
        context: Context,
        routeToName: String?,
        isTesting: Boolean = false
    ) {
        // Returns at once unless isTesting is true, so with the default argument nothing is
        // posted.
        if (!isTesting) return

        // The channel id is given here and again through setChannelId. On Android 8.0 and later
        // the notification only appears if a channel with this id already exists.
        val builder = NotificationCompat.Builder(
            context, "Talririx-Android-Auto-Navigation"
        )

        builder.setContentTitle(context.getString(R.string.destination_reached))
        if (routeToName != null) {
            builder.setContentText(routeToName)
            builder.setTicker(routeToName)
        }

        builder.setColor(context.getColor(R.color.fm_blue))
        builder.setColorized(true)
        // An ongoing notification cannot be swiped away by the user. It stays until it is
        // cancelled by this id.
        builder.setOngoing(true)

        // Set the notification category.
        builder.setCategory(NotificationCompat.CATEGORY_NAVIGATION)

        // Make the notification alert only once.
        builder.setOnlyAlertOnce(true)

        builder.setSmallIcon(R.drawable.ic_destination_reached_aa)

        builder.setWhen(System.currentTimeMillis())

        builder.setChannelId("Talririx-Android-Auto-Navigation")

        // Set the priority and importance.
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        // The CarAppExtender gives the notification high importance on the car screen, alongside
        // the maximum priority set for the phone.
        builder.extend(
            CarAppExtender.Builder()
                .setImportance(NotificationManager.IMPORTANCE_HIGH)
                .build()
        )

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val notification = builder.build()

        // Posts or replaces the notification under reachedDestinationNotificationId.
        notificationManagerCompat.notify(reachedDestinationNotificationId, notification)
    }
}
