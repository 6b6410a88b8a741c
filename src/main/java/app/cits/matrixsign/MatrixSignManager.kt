/*
 * Turns CITS SDK matrix-sign callbacks into app state. An active portal is converted to a
 * VMSPortal and published on a state flow and to portal listeners. It is confirmed through
 * CitsManager when it carries a speed, and a change in its lowest VMS max speed is stored in
 * RoadInfo and posted on CitsMaxSpeedBus. Lane-closure callbacks keep one CitsLaneClosed at a
 * time: a new closure is submitted as an alert and the one it replaces is archived, and it is
 * archived again 7.5 seconds later or when the SDK reports no closure. Area changes go straight to
 * the public listeners.
 */
package app.cits.matrixsign

import android.content.Context
import app.coroutines.CoroutineLauncher
import landeto.cits.sdk.core.interfaces.CITSMatrixSignListener
import landeto.cits.sdk.core.model.data.MatrixSignPortal
import landeto.cits.sdk.core.model.enums.LaneClosedType
import landeto.cits.sdk.core.model.response.VMSLaneClosed
import app.util.toLocation
import app.util.distanceMeters
import app.cits2.CitsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.fmcore.models.data.VMSMaxSpeed
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.fmcore.models.data.cits.CitsVMSSign
import nl.talririx.fmcore.models.data.cits.VMSPortal
import nl.talririx.fmcore.models.eventbuses.cits.CitsMaxSpeedBus
import app.location.cache.CountrySettings
import app.location.cache.RoadInfo
import alerts2.AlertManager
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import crashlytics.CrashlyticsLogger
import logging2.logErrorWithException
import logging2.logger
import kotlin.time.Duration.Companion.seconds

class MatrixSignManager(private val context: Context) : CITSMatrixSignListener {

    companion object {
        val holder = MatrixSignManagerHolder(MatrixSignManagerFactory.FACTORY)

        /**
         * The holder builds its instance with MatrixSignManagerFactory, which passes the given
         * Context to the constructor.
         */
        fun getInstance(context: Context): MatrixSignManager = holder.getInstance(context)
    }

    private val activePortal = MutableStateFlow<VMSPortal?>(null)
    /**
     * This is the same flow object as activePortal, so collectors receive every value set in
     * onActiveMatrixSignChanged.
     */
    val activePortalState = activePortal
    private val portalListeners = mutableSetOf<(VMSPortal?) -> Unit>()
    val listeners = mutableSetOf<MatrixSignListener>()
    /**
     * Holds the pending delayed archive so that a newer closure cancels it before scheduling its
     * own.
     */
    private var deactivateJob: Job? = null
    /**
     * The closure currently reported as an alert, or null when there is none.
     */
    private var laneClosed: CitsLaneClosed? = null

    override fun onActiveMatrixSignChanged(portal: MatrixSignPortal?) {

        // A null portal gives a null apiPortal. Otherwise the common, predecessor and successor
        // ids are copied, and each matrix sign is wrapped in a CitsVMSSign under its own key.
        val apiPortal = portal?.run {
            VMSPortal(
                commonId,
                predecessorId,
                null,
                successorId,
                null
            ).apply {
                portal.getMatrixSigns().forEach {
                    this.putCitsVMSSign(it.key, CitsVMSSign(it.value))
                }
            }
        }

        // Update active portal
        activePortal.value = apiPortal

        // Notify portal listeners
        portalListeners.forEach { it(apiPortal) }

        // Confirm sign
        val maxSpeed = apiPortal?.getLowestVMSSignMaxSpeed() ?: VMSMaxSpeed()
        // Only a portal with a positive lowest speed is confirmed, so a sign showing 0 is not
        // confirmed.
        if (maxSpeed.maxSpeed > 0 && apiPortal != null) {
            CitsManager.confirmVmsSigns(apiPortal)
        }

        // Handle changes to the VMS max speed
        if (RoadInfo.vmsMaxSpeed != maxSpeed) {
            val string = "[MatrixSignManager] VMS max speed changed: $maxSpeed"
            logger()?.info(string)
            // A failure to log to Crashlytics is caught, so the new speed is still stored and
            // posted.
            try {
                CrashlyticsLogger.getInstance().log(string)
            } catch (cause: IllegalStateException) {
                logErrorWithException(
                    "Exception logging to firebase crashlytics",
                    cause
                )
            }
            // The speed is stored before the post, so bus subscribers that read
            // RoadInfo.vmsMaxSpeed already see the new value.
            RoadInfo.vmsMaxSpeed = maxSpeed
            CitsMaxSpeedBus.busCitsMaxSpeed.post(maxSpeed)
        }
    }

    override fun onMatrixSignLaneClosedUpcoming(
        laneClosedAPI: VMSLaneClosed?,
        citsLaneClosedType: LaneClosedType,
        expressLane: Boolean
    ) {
        // A null laneClosedAPI skips this block and is handled by the end-of-closure check below.
        laneClosedAPI?.run {
            val previous = laneClosed
            // A new closure (the first, or one for another sign or road) fixes id, location and
            // lane index; later callbacks only refresh road, country, type, express lane and distance.
            if (previous == null || previous.id != (vms?.commonID ?: "") || previous.road != RoadInfo.currentRoad2) {
                laneClosed = CitsLaneClosed().apply {
                    id = vms?.commonID ?: ""
                    location = laneClosedAPI.geoJSON.toLocation()
                    laneIndex = laneInfo.uniformIndex
                }
            }

            laneClosed?.run {
                road = RoadInfo.currentRoad2
                country = CountrySettings.country
                this.laneClosedType = when (citsLaneClosedType) {
                    LaneClosedType.LEFT_LANE -> nl.talririx.fmcore.models.enums.LaneClosedType.LEFT_LANE
                    LaneClosedType.RIGHT_LANE -> nl.talririx.fmcore.models.enums.LaneClosedType.RIGHT_LANE
                    else -> nl.talririx.fmcore.models.enums.LaneClosedType.ANY_MIDDLE_LANE
                }
                this.isExpressLane = expressLane

                // Track the maximum distance for which the lane is closed
                val newLocation = laneClosedAPI.geoJSON.toLocation()
                // This is the distance from the first recorded location to the latest one, plus
                // the closure length. For example, 300 m travelled with a 500 m closure gives 800.
                // With no new location, only the length counts.
                maxDistance =
                    (if (newLocation != null) newLocation.distanceMeters(location) else 0f) + (vms?.laneClosureLength ?: 0)

                // For the same sign and road, previous is that same object, so a repeated callback
                // returns here without re-submitting or restarting the timer.
                if (previous != null && previous === this@MatrixSignManager.laneClosed) return

                // Archive the previous reported lane closed
                previous?.run {
                    ServiceLocator.ensureInitialized()
                    AlertManager.archiveReport(context, this)
                }

                // Report an alert for this lane closed
                this@MatrixSignManager.laneClosed?.run {
                    ServiceLocator.ensureInitialized()
                    AlertManager.submitReport(context, this)
                }

                // Remove the lane closed alert from the active alerts after some time
                deactivateJob?.cancel()
                // The delayed archive leaves laneClosed set, so later callbacks for the same sign
                // and road still return early instead of re-submitting.
                deactivateJob = CoroutineLauncher.launch(Dispatchers.Main) {
                    delay(7.5.seconds)

                    this@MatrixSignManager.laneClosed?.run {
                        ServiceLocator.ensureInitialized()
                        AlertManager.archiveReport(context, this)
                    }
                }
            }
        }

        // End the lane closed alert if the VMS is no longer upcoming
        val current = laneClosed
        // Clearing laneClosed means the next non-null callback counts as a new closure and is
        // submitted again.
        if (laneClosedAPI == null && current != null) {
            ServiceLocator.ensureInitialized()
            AlertManager.archiveReport(context, current)
            laneClosed = null
        }
    }

    /**
     * The SDK's list is passed unchanged to every registered listener.
     */
    override fun onMatrixSignsInAreaChanged(matrixSigns: MutableList<MatrixSignPortal>) {
        listeners.forEach {
            it.onMatrixSignsInAreaChanged(matrixSigns)
        }
    }

    class MatrixSignManagerHolder(creator: (Context) -> MatrixSignManager) :
        SingletonHolder<MatrixSignManager>(creator)
}
