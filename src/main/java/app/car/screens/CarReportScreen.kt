/*
 * Shows the grid of road report types for the car screen and sends a report for the chosen type.
 * The grid is split across pages that fit the host's grid item limit. Each page is its own screen
 * built with its page index, and every page except the last ends with a Next item. The location,
 * road and recent-location values are captured once when the screen is constructed. submitReport
 * prefers these captured values and reads the live caches only when no location was captured.
 * After a report is sent, a toast thanks the user and the screen stack returns to the root.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.annotations.ExperimentalCarApi
import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.car.app.versioning.CarAppApiLevels
import androidx.core.graphics.drawable.IconCompat
import app.account.AccountManager
import app.car.callbacks.FeatureFlags
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.report.DisplaySurface
import app.report.ReportsManager
import nl.talririx.R
import nl.talririx.fmcore.models.enums.ReportType
import kotlin.random.Random

class CarReportScreen(context: CarContext, val pageIndex: Int) : Screen(context) {

    /**
     * Lazy, so the reports manager is only constructed when the first report is submitted.
     */
    private val reportSubmitter = lazy { ReportsManager(context) }

    private var recentLocations = LocationCache.recentLocations
    private val lastLocation = LocationCache.lastLocation
    /** The location captured when the screen opened, as the report-type clicks read it. */
    @JvmField val currentLocation = lastLocation
    /** [pageIndex] as the field the next-page click reads. */
    @JvmField val level = pageIndex
    /**
     * Like the location fields above, this copies the cached road values at construction time
     * rather than reading them at submit time.
     */
    private val accuracy = RoadInfo.speedLimit
    private val locationProvider = RoadInfo.currentRoad2

    fun submitReport(context: CarContext, type: ReportType, speed: Int?) {
        // The captured location wins. If both it and the live cached location are null, nothing is
        // sent, no toast appears and the screen stays where it is.
        val lastLocation = lastLocation ?: LocationCache.lastLocation

        if (lastLocation != null) {
            // Without a location captured when the screen opened, use the current cached values
            val accuracy = if (this.lastLocation != null) this.accuracy else RoadInfo.speedLimit
            val locationProviderName = if (this.lastLocation != null) this.locationProvider else RoadInfo.currentRoad2
            val recnetLocations = if (this.lastLocation != null) this.recentLocations else LocationCache.recentLocations
            val heading = lastLocation.bearing
            val user = AccountManager.getInstance(context).user
            val userData = reportSubmitter.value.createUserData(lastLocation, recnetLocations, if (user != null) user.objectId else null)

            reportSubmitter.value.sendReport(type,
                    lastLocation, heading, userData, locationProviderName, accuracy, speed, null, DisplaySurface.ANDROID_AUTO)

            // One of the two thank-you variants is picked at random on each report.
            val randomBoolean = Random.nextBoolean()
            val resId = if (randomBoolean) R.string.report_thanks_message_variation_2 else R.string.report_thanks_message_variation_1
            CarToast.makeText(context, context.getString(resId), CarToast.LENGTH_LONG).show()
            // Pops back to the stack entry marked ROOT, so the screens pushed above that marker,
            // the report pages among them, are removed.
            val screenManager = context.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
            screenManager.popTo("ROOT")
        }
    }

    @ExperimentalCarApi
    override fun onGetTemplate(): Template {
        val carContext = carContext
        val headerAction = Action.Builder() // can use another action like "Back"
                .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_close)).build()) // construct an Icon object by passing in an IconCompat
                .setOnClickListener(ReturnToRootAltClick(this))
                .build();

        val actionBuilder = ActionStrip.Builder()
                .addAction(headerAction)

        val constraintManager = carContext.getCarService(ConstraintManager::class.java)
        val maxLimit = constraintManager.getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_GRID)

        val gridTemplateBuilder = GridTemplate.Builder()
                .setHeaderAction(Action.BACK)

        // One slot per page is held back for the Next item. With a grid limit of 6, the 14 types
        // split into chunks of 5, 5 and 4.
        val chunks = reportTypes.chunked(maxLimit - 1) // the reserved space for the next item

        val chunkedMap : Map<Int, List<ReportType>>
        // When all types fit within the limit, no Next item is needed and they all go on one page.
        // With a limit of 14 or more, that single page holds all 14.
        if (reportTypes.size <= maxLimit) {
            chunkedMap = mapOf(Pair(0, reportTypes))
        } else {
            chunkedMap = chunks.withIndex().associate { it.index to it.value }
        }

        val numChunks = chunkedMap.size
        // With three pages and pageIndex 1, the title is the report label followed by 2/3. A
        // single page shows the label alone.
        val title = if(numChunks > 1) carContext.getString(R.string.action_report) + " " + (pageIndex + 1) + "/" + numChunks else carContext.getString(R.string.action_report)
        val isLastPage = pageIndex == chunkedMap.size - 1

        val gridItemList = ItemList.Builder()

        // A page index with no chunk yields no report items.
        val types = chunkedMap[pageIndex] ?: emptyList()

        types.forEach {
            val itemBuilder = GridItem.Builder()
                    .setTitle(carContext.getString(it.stringRes))

            // Ghost driver gets its own drawable in place of the type's icon resource.
            val iconRes = when(it) {
                ReportType.GHOST_DRIVER -> R.drawable.ic_wdw
                else -> it.iconRes
            }

            itemBuilder.setImage(CarIcon.Builder(IconCompat.createWithResource(carContext, iconRes)).build())

            // Speed camera and max speed each get their own click handler, and max speed also
            // replaces the image set above. Every other type uses the shared submit click.
            when (it) {
                ReportType.SPEED_CAM -> itemBuilder.setOnClickListener(OpenReportClick(carContext, this, it))
                ReportType.MAX_SPEED -> {
                    itemBuilder.setImage(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_report_max_speed)).build())
                    itemBuilder.setOnClickListener(OpenReportAltClick(carContext, this, it))
                }
                else -> itemBuilder.setOnClickListener(ReportSubmitClick(carContext, this, it))
            }

            gridItemList.addItem(itemBuilder.build())
        }

        // The Next item fills the slot kept free by chunking, so a non-final page holds exactly
        // the host's limit of items.
        if (!isLastPage) {
            val itemBuilder = GridItem.Builder()
                    .setTitle(carContext.getString(R.string.action_next))

            itemBuilder.setImage(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_aa_report_next)).build())
            itemBuilder.setOnClickListener(PushNextScreenClick(this, carContext))

            gridItemList.addItem(itemBuilder.build())
        }

        gridTemplateBuilder.setSingleList(gridItemList.build())
        gridTemplateBuilder.setTitle(title)
        gridTemplateBuilder.setActionStrip(actionBuilder.build())
        val gridTemplate = gridTemplateBuilder.build()

        // The grid is wrapped in a map-with-content template only when the feature flag is on and
        // the host supports API level 7 or higher. Otherwise the plain grid is returned.
        val map = FeatureFlags.enableMapWithContentTemplates && carContext.carAppApiLevel >= CarAppApiLevels.LEVEL_7

        return if (map) {
            MapWithContentTemplate.Builder()
                    .setContentTemplate(gridTemplate)
                    .build()
        } else {
            gridTemplate
        }
    }

    companion object {
        /**
         * The order of this list is the order of the items across pages, since chunking cuts it in
         * sequence.
         */
        private val reportTypes = listOf(
                ReportType.SPEED_TRAP,
                ReportType.SPEED_CAM,
                ReportType.STATIONARY_VEHICLE,
                ReportType.ACCIDENT,
                ReportType.ROADWORKS,
                ReportType.TRAFFIC_JAM,
                ReportType.BUMPY_ROAD,
                ReportType.OBSTACLE,
                ReportType.ANIMAL_ON_ROAD,
                ReportType.PERSON_ON_ROAD,
                ReportType.GHOST_DRIVER,
                ReportType.SLIPPERY_ROAD,
                ReportType.MAX_SPEED,
                ReportType.TRAFFIC_CAM)
    }
}
