/*
 * Receives CITS SDK event callbacks and routes each event by subtype to logging, event-bus posts,
 * early-warning alerts, report archiving or a forced geocoding update. All three callbacks run
 * their work inside the shared lock, and the delayed express-lane post takes the same lock. An
 * added event first has its id checked against the active reports and is dropped on a match. It
 * then goes to handleAddedEvent unless citsFeatures.handlesEvent returns true, and finally to
 * notifyEmergencyAlerts. Express-lane state is kept as a set of open event ids, and the bus
 * receives whether that set is non-empty.
 */
package app.background

import android.content.Context
import android.os.Handler
import android.os.Looper
import landeto.cits.sdk.core.interfaces.CITSEventListener
import landeto.cits.sdk.core.model.response.ExpressLaneOpen
import landeto.cits.sdk.core.model.response.ImpactAttenuator
import landeto.cits.sdk.core.model.response.IncomingEmergencyVehicle
import landeto.cits.sdk.core.model.response.RoadWorks
import landeto.cits.sdk.core.model.response.SpeedAdvice
import landeto.cits.sdk.core.model.response.StaticSpeedLimit
import landeto.cits.sdk.core.model.response.TrafficCongestion
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import app.util.EventUtils
import app.contracts.FeatureFlags
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice
import nl.talririx.fmcore.models.eventbuses.TelvaVexBus
import nl.talririx.fmcore.models.eventbuses.cits.CitsSpeedAdviceWrapper
import nl.talririx.fmcore.models.eventbuses.cits.ExpressLaneBus
import nl.talririx.fmcore.models.eventbuses.cits.busVRISpeedAdvice
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.roadinfo.RoadInfoService
import app.cits2.CitsManager
import app.services.ServiceLocator
import alerts2.AlertManagerFM
import logging2.AppLogger

/**
 * The nullable eventSettings is only passed on to RoadWorks.toReport when a road-works event is
 * deleted.
 */
class CitsEventManager(
    val context: Context,
    val eventSettings: FeatureFlags?
) : CITSEventListener {

    companion object {
        /**
         * The logger is lazy and nullable, and CitsLog calls it with ?., so without it only the
         * slf4j line is skipped and AppLogger still gets the message.
         */
        val logger: Logger? by lazy { LoggerFactory.getLogger(CitsEventManager::class.java) }
    }

    /**
     * Resolved from ServiceLocator.getStorage on first use, so the first callback that touches a
     * feature flag pays for the lookup.
     */
    val citsFeatures by lazy {
        ServiceLocator.getStorage(context)
    }

    /**
     * Sends each message at info level to slf4j with a fixed prefix and also to AppLogger under
     * the same label.
     */
    object CitsLog {
        fun log(message: String) {
            logger?.info("[CitsBaseEventManager] $message")
            AppLogger.logStubLabeled("CitsBaseEventManager", message)
        }
    }

    /**
     * Monitor shared by onEventAdded, onEventChanged, onEventDeleted and the delayed express-lane
     * runnable, so expressLaneIds is only read and changed while it is held.
     */
    val lock = Object()
    /**
     * Runs on the main looper; removeCallbacksAndMessages(null) drops every pending callback on
     * this handler, which here means any queued express-lane post.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val expressLaneIds: HashSet<String> = HashSet()

    override fun onDeleteAllEvents() {}

    override fun onEventAdded(addedBaseEvent: BaseEvent) {
        synchronized(lock) {
            val eventId = addedBaseEvent.info.eventID
            ServiceLocator.appSettings
            val reports = AlertManagerFM.getActiveReports(context)

            // Linear scan over the active reports; a match returns at once, skipping both
            // handleAddedEvent and notifyEmergencyAlerts.
            for (it in reports) {
                if (it.id == eventId) {
                    CitsLog.log("Wanted to add event but already existed somewhere else: $addedBaseEvent")
                    return
                }
            }

            if (!citsFeatures.handlesEvent(addedBaseEvent)) {
                handleAddedEvent(addedBaseEvent)
            }

            // Runs whether or not handleAddedEvent was skipped by the feature gate.
            notifyEmergencyAlerts(addedBaseEvent)
        }
    }

    override fun onEventChanged(changedBaseEvent: BaseEvent) {
        synchronized(lock) {
            // Changes are gated by handlesParkingEvent instead, with no duplicate check and no
            // emergency notification.
            if (!citsFeatures.handlesParkingEvent(changedBaseEvent)) {
                handleUpdatedEvent(changedBaseEvent)
            }
        }
    }

    override fun onEventDeleted(deletedBaseEvent: BaseEvent) {
        synchronized(lock) {
            // Cleared before the gate, so lastEmergencyEvent resets even when handlesEventBus
            // returns true.
            if (deletedBaseEvent is IncomingEmergencyVehicle) {
                CitsManager.lastEmergencyEvent = null
            }

            if (!citsFeatures.handlesEventBus(deletedBaseEvent)) {
                handleDeletedEvent(deletedBaseEvent)
            }
        }
    }

    fun handleAddedEvent(event: BaseEvent) {
        // Subtypes without a branch, such as RoadWorks or TrafficCongestion, do nothing here.
        when (event) {
            is SpeedAdvice -> {
                AppLogger.logStubLabeled(
                    "CitsBaseEventManager",
                    "SpeedAdvice added: ${event.info.eventID} [adviceKph ${event.adviceKph}] [isTrafficLight ${event.isTrafficLight}] [isTrafficSign ${event.isTrafficSign}]"
                )
                CitsLog.log(
                    message =
                    "[CITS] [ADD-EVENT] SpeedAdvice added: ${event.info.eventID} [adviceKph ${event.adviceKph}] [isTrafficLight ${event.isTrafficLight}] [isTrafficSign ${event.isTrafficSign}]"
                )
                val citsSpeedAdvice = CitsSpeedAdvice(event)
                // Posts only in debug mode and for traffic-light advice; the wrapper flag is true
                // on add and update and false on delete.
                if (citsFeatures.isDebugMode && citsSpeedAdvice.isTrafficLight()) {
                    busVRISpeedAdvice.post(CitsSpeedAdviceWrapper(citsSpeedAdvice, true))
                }
            }

            is ExpressLaneOpen -> {
                if (citsFeatures.isAcceptanceMode) {
                    CitsLog.log(
                        "[CITS] [ADD-EVENT] ExpressLaneOpen added (true) [eventId ${event.info.eventID}] [version ${event.info.version}] [user position ${LocationCache.lastLocation}] [expressLaneOpen ${expressLaneIds.isNotEmpty()}"
                    )
                    // Cancels a pending delayed post from a recent delete, so a lane reopening
                    // within 3 s never sends false. Example: delete A at t=0 schedules a post at
                    // t=3 s; add B at t=1 s removes it and posts true at once.
                    mainHandler.removeCallbacksAndMessages(null)
                    expressLaneIds.add(event.info.eventID)
                    // Always posts true here, because an id was just added.
                    ExpressLaneBus.busExpressLaneOpen().post(expressLaneIds.isNotEmpty())
                }
            }

            is StaticSpeedLimit -> {
                handleSpeedLimit(event)
            }

            is ImpactAttenuator -> {
                if (citsFeatures.isEncrypted) {
                    CitsLog.log(
                        "[CITS] [ADD-EVENT] Impact attenuator added [eventId ${event.info.eventID}] [version ${event.info.version}] [user position ${LocationCache.lastLocation}]"
                    )

                    // A null warning means nothing is posted or shown.
                    val warning = EventUtils.createImpactAttenuatorWarning(event, context)
                    if (warning != null) {
                        // On add the bus is posted before showEarlyWarning with true; the update
                        // path reverses the order and passes false.
                        TelvaVexBus.busAlert.post(warning)
                        ServiceLocator.appSettings
                        AlertManagerFM.showEarlyWarning(context, warning, true)
                    }
                }
            }
        }
    }

    fun handleUpdatedEvent(event: BaseEvent) {
        // There is no ExpressLaneOpen branch, so updates to an open lane leave expressLaneIds
        // unchanged.
        when (event) {
            is SpeedAdvice -> {
                AppLogger.logStubLabeled(
                    "CitsBaseEventManager",
                    "SpeedAdvice updated: ${event.info.eventID} [adviceKph ${event.adviceKph}] [isTrafficLight ${event.isTrafficLight}] [isTrafficSign ${event.isTrafficSign}]"
                )
                CitsLog.log(
                    message =
                    "[CITS] [UPDATE-EVENT] SpeedAdvice updated: ${event.info.eventID} [adviceKph ${event.adviceKph}] [isTrafficLight ${event.isTrafficLight}] [isTrafficSign ${event.isTrafficSign}]"
                )
                val citsSpeedAdvice = CitsSpeedAdvice(event)
                if (citsFeatures.isDebugMode && citsSpeedAdvice.isTrafficLight()) {
                    busVRISpeedAdvice.post(CitsSpeedAdviceWrapper(citsSpeedAdvice, true))
                }
            }

            is StaticSpeedLimit -> {
                handleSpeedLimit(event)
            }

            is ImpactAttenuator -> {
                if (citsFeatures.isEncrypted) {
                    CitsLog.log(
                        "[CITS] [UPDATE-EVENT] Impact attenuator updated: ${event.info.eventID}"
                    )
                    val warning = EventUtils.createImpactAttenuatorWarning(event, context)
                    if (warning != null) {
                        ServiceLocator.appSettings
                        AlertManagerFM.showEarlyWarning(context, warning, false)
                        TelvaVexBus.busAlert.post(warning)
                    }
                }
            }
        }
    }

    fun handleDeletedEvent(event: BaseEvent) {
        when (event) {
            is SpeedAdvice -> {
                AppLogger.logStubLabeled(
                    "CitsBaseEventManager",
                    "SpeedAdvice deleted: ${event.info.eventID} [adviceKph ${event.adviceKph}] [isTrafficLight ${event.isTrafficLight}] [isTrafficSign ${event.isTrafficSign}]"
                )
                CitsLog.log(
                    message =
                    "[CITS] [DELETE-EVENT] SpeedAdvice deleted: ${event.info.eventID} [adviceKph ${event.adviceKph}] [isTrafficLight ${event.isTrafficLight}] [isTrafficSign ${event.isTrafficSign}]"
                )
                val citsSpeedAdvice = CitsSpeedAdvice(event)
                if (citsFeatures.isDebugMode && citsSpeedAdvice.isTrafficLight()) {
                    busVRISpeedAdvice.post(CitsSpeedAdviceWrapper(citsSpeedAdvice, false))
                }
                // The report is archived whatever the debug mode, using the CitsSpeedAdvice as the
                // BaseReport.
                removeReport(citsSpeedAdvice)
            }

            is ExpressLaneOpen -> {
                if (citsFeatures.isAcceptanceMode) {
                    CitsLog.log(
                        "[CITS] [DELETE-EVENT] ExpressLaneOpen deleted (false) [eventId ${event.info.eventID}] [user position ${LocationCache.lastLocation}] [expressLaneOpen ${expressLaneIds.isNotEmpty()}"
                    )
                    // Removing an absent id changes nothing. The post waits 3000 ms and reads the
                    // set under the lock. Example: with {A, B}, deleting A posts true after 3 s;
                    // deleting B later posts false.
                    expressLaneIds.remove(event.info.eventID)
                    mainHandler.removeCallbacksAndMessages(null)
                    mainHandler.postDelayed({
                        synchronized(lock) {
                            ExpressLaneBus.busExpressLaneOpen().post(expressLaneIds.isNotEmpty())
                        }
                    }, 3000L)
                }
            }

            is RoadWorks -> {
                CitsLog.log(
                    "[CITS] [DELETE-EVENT] RoadWorks deleted [eventId ${event.info.eventID}] [user position ${LocationCache.lastLocation}] "
                )
                // toReport may return null, in which case nothing is archived.
                val report = event.toReport(context, eventSettings)
                if (report != null) {
                    removeReport(report)
                }
            }

            is ImpactAttenuator -> {
                CitsLog.log(
                    "[CITS] [DELETE-EVENT] Impact attenuator deleted [eventId ${event.info.eventID}] [user position ${LocationCache.lastLocation}] "
                )
                ServiceLocator.appSettings
                // Clears the early warning and posts null to the alert bus, without the
                // isEncrypted check used on add and update.
                AlertManagerFM.showEarlyWarning(context, null, false)
                TelvaVexBus.busAlert.post(null)
            }
        }
    }

    fun handleSpeedLimit(event: StaticSpeedLimit) {
        // Only compares against RoadInfo.lastSpeed and does not store the new value. Example:
        // update 100 against current 80 sets forceGeocodingUpdate; 80 against 80 only logs.
        val limitKph = event.limitKph
        val currentLimit = RoadInfo.lastSpeed
        if (limitKph != currentLimit) {
            CitsLog.log(
                "[CITS] StaticSpeedLimit event update is different than current max speed (current $currentLimit, update: $limitKph), forcing a geocoding update"
            )
            RoadInfoService.getInstance(context).forceGeocodingUpdate = true
        } else {
            CitsLog.log(
                "[CITS] Ignoring StaticSpeedLimit update since it hasn't changed (current $currentLimit, update: $limitKph)"
            )
        }
    }

    /**
     * Archives first, then drops the report id from lastConfirmationTimes; a null id skips that
     * removal.
     */
    fun removeReport(report: BaseReport) {
        ServiceLocator.appSettings
        AlertManagerFM.archiveReport(context, report)
        report.id?.let {
            CitsManager.lastConfirmationTimes.remove(it)
        }
    }

    /**
     * Emergency vehicles go to handleEmergencyVehicle and express lanes are confirmed
     * unconditionally. Other events are confirmed only when an active report of the matching kind
     * exists. Example: a TrafficCongestion with an active TrafficJam is confirmed; without one
     * nothing happens.
     */
    fun notifyEmergencyAlerts(event: BaseEvent) {
        if (event is IncomingEmergencyVehicle) {
            CitsManager.handleEmergencyVehicle(event)
        } else if (event is ExpressLaneOpen) {
            CitsManager.confirmEvent(event)
        } else {
            ServiceLocator.appSettings
            // toList takes a snapshot of the active reports for the lookups below.
            val activeReports = AlertManagerFM
                .getActiveReports(context)
                .toList()

            if (EventUtils.isAccidentOrRoadworks(event) || event is TrafficCongestion) {
                // The accident-or-roadworks test is checked first, so an event that passes it is
                // matched against Incident reports even if it is also a TrafficCongestion.
                val eventToConfirm = if (EventUtils.isAccidentOrRoadworks(event)) {
                    activeReports.find {
                        it is Incident && (it.incidentType == IncidentType.ACCIDENT || it.incidentType == IncidentType.ROADWORKS)
                    }
                } else if (event is TrafficCongestion) {
                    activeReports.find {
                        it is TrafficJam
                    }
                } else null

                if (eventToConfirm != null) {
                    CitsManager.confirmEvent(event)
                }
            }
        }
    }
}
