/*
 * Connects EarlyWarningManager's notification updates to the app's alerting. updateService starts
 * or stops the manager depending on the client, the country, the running state and the priority
 * flag. onStart registers the listener and, 200 ms later on the main dispatcher, subscribes to the
 * priority bus and the country service; each of these re-runs updateService. The listener keeps
 * currentNotification, currentReport and soundPlayed across updates. As a result, monitoring
 * events, alerts and sounds fire only when a notification first appears, and are undone once
 * updates stop passing its gate. A client must be set before updateService can start anything.
 */
package app.earlywarning

import alerts2.AlertManagerFM
import alerts2.LoggerProvider
import android.content.Context
import android.location.Location
import app.background.shouldShow
import app.cits.events.SendMonitoringEventAction
import app.cits2.CitsManager
import app.core.AppPrefs
import app.coroutines.CoroutineLauncher
import app.country.LazyServices
import app.contracts.FeatureFlags
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import app.location.cache.RoadWarningState
import logging.LogCategory
import app.service2.BackgroundService
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.ui.animation.EarlyWarningListener
import app.util.getWrappedContext
import app.util.hasText as hasContent
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.request.MonitoringAlert
import landeto.cits.sdk.core.model.request.MonitoringEvent
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging2.logStub
import nl.talririx.earlywarning.manager.EarlyWarningManager
import nl.talririx.earlywarning.manager.EarlyWarningNotificationListener
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.earlywarning.util.EarlyWarningNotificationManagerUtils
import nl.talririx.earlywarning.util.EarlyWarningUtils
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.busInformationPriority
import nl.talririx.models.clients.EarlyWarningClientImpl

class EarlyWarningService(
    val context: Context,
) : BackgroundService() {
    // Early warnings
    var currentNotification: EarlyWarningNotification? = null
    /**
     * The last report submitted to AlertManagerFM. The listener compares it with each new report
     * to decide whether to archive and submit.
     */
    private var currentReport: EarlyWarningReport? = null

    /**
     * True while busInformationPriority last emitted true (a priority alert, the wrong-way driver); while true, updateService
     * stops the manager.
     */
    var priorityNotification: Boolean = false

    // Other
    var client: EarlyWarningClientImpl? = null
    /**
     * Cancelling this in onStop prevents the delayed subscription block from running if stop comes
     * within the 200 ms wait.
     */
    private var startJob: Job? = null
    /**
     * True means the next first-time alert may play a sound. It is set to false after that alert
     * and reset to true when the alert is cleared.
     */
    private var soundPlayed = true
    private var allowed = true
    /**
     * Seeded from CountrySettings.country at construction; replaced by each value from the country
     * subscription.
     */
    private var userCountry: Int = CountrySettings.country

    /** [userCountry] as the location-country callback (MultiActionFunction kind 13) sets it before updateService. */
    var level: Int
        get() = userCountry
        set(value) { userCountry = value }

    // Callbacks
    var dismissCallback: () -> Unit = {}
    /**
     * When this returns true, the sound or vibration and dismissCallback are skipped, but
     * soundPlayed is still set to false. Null means nothing is suppressed.
     */
    var suppressPredicate: ((EarlyWarningNotification) -> Boolean)? = null

    var featureFlags: FeatureFlags? = null

    override fun getName(): String {
        return "EarlyWarningService"
    }

    /**
     * Without a client it returns without stopping the manager either. Otherwise it starts or
     * stops, so it can be called after any change of inputs.
     */
    fun updateService() {
        if (client == null) {
            log("Couldn't start service, since no EW client is set")
            return
        }

        // Example: a Benelux country, isStarted true and priorityNotification false starts the
        // manager; a later priority emission of true makes the same call stop it.
        if (UserCountries.isBenelux(userCountry) && isStarted && !priorityNotification) {
            client?.let {
                EarlyWarningManager.start(it)
                log(
                    "Starting EarlyWarning service " +
                        if (ServiceLocator.getConfigurationManager().isDebugBuildContext(context)) {
                            "[session id " + it.sessionId + "]"
                        } else {
                            ""
                        },
                )
            }
        } else {
            EarlyWarningManager.stop()
            log(
                "Stopping EarlyWarning service, " +
                    "isCountryBenelux = ${UserCountries.isBenelux(userCountry)}, " +
                    "isStarted = $isStarted, " +
                    "priorityNotification = $priorityNotification",
            )
        }
    }

    override fun onStart() {
        EarlyWarningManager.addEarlyWarningNotificationListener(notificationListener)
        ServiceLocator.getConfigurationManager()
        EarlyWarningManager.setDebugMode(false)
        // The first decision uses the country from construction, because the subscriptions below
        // are not attached yet.
        updateService()

        startJob = CoroutineLauncher.launch(Dispatchers.Main) {
            // Both subscriptions are attached on the main dispatcher, so updateService runs on the
            // main thread when they fire.
            delay(200)
            addSubscription(
                busInformationPriority
                    .subscribe {
                        priorityNotification = it
                        updateService()
                    },
            )
            addSubscription(
                LazyServices.getService().subscribe {
                    // A value that is not an Int throws ClassCastException inside the subscriber.
                    userCountry = it as Int

                    updateService()
                },
            )
        }
    }

    /**
     * Stops the manager whatever the country or priority state.
     */
    override fun onStop() {
        startJob?.cancel()
        EarlyWarningManager.removeEarlyWarningNotificationListener(notificationListener)
        EarlyWarningManager.stop()
    }

    companion object EarlyWarningServiceHolder :
        SingletonHolder<EarlyWarningService>(EarlyWarningServiceFactory.factory) {
        /**
         * Writes each message both to the DEFAULT-category logger, when one exists, and to
         * logStub, with the same prefix.
         */
        private fun log(message: String) {
            ServiceLocator.getEventTracker().run {
                LoggerProvider.getLogger(LogCategory.DEFAULT)?.info("[EarlyWarning-SERVICE] $message")
                logStub("[EarlyWarning-SERVICE] $message")
            }
        }

        /** The early warnings the service never alerts for, whatever the settings: advice (the listener's gate). */
        val notificationFilter = NotificationFilter

        // Util functions
        private fun isReportable(notification: EarlyWarningNotification): Boolean {
            return when (notification.type) {
                EarlyWarningTypeEnum.RAILWAY_CROSSING,
                EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.ADVICE,
                EarlyWarningTypeEnum.BRIDGE_CLOSED,
                -> true

                EarlyWarningTypeEnum.UNKNOWN -> {
                    notification.title.isNullOrEmpty() && notification.description.hasContent()
                }

                else -> false
            }
        }
    }

    object NotificationFilter {
        fun isFiltered(notification: EarlyWarningNotification): Boolean = notification.type == EarlyWarningTypeEnum.ADVICE
    }

    // Listeners

    @JvmField
    internal var notificationListener: EarlyWarningNotificationListener =
        object : EarlyWarningNotificationListener {
            // Each update either refreshes the active alert (first branch) or clears all alert
            // state (else branch), depending on the gate below.
            override fun onEarlyWarningNotificationUpdate(
                vehicleLocation: Location?,
                earlyWarningnotification: EarlyWarningNotification?,
            ) {
                // A disallowed update leaves currentNotification and currentReport untouched, so
                // nothing is cleared either.
                if (!allowed) {
                    EarlyWarningServiceHolder.log("EarlyWarning notification update received but early warning not allowed")
                    return
                }

                when {
                    // User should see an EW alert (if enabled)
                    earlyWarningnotification != null &&
                        ServiceLocator.isTrackingEnabled().let { trackingEnabled ->
                            when (earlyWarningnotification.type) {
                                EarlyWarningTypeEnum.RAILWAY_CROSSING,
                                EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
                                -> {
                                    // If railway crossings enabled, check if setting on
                                    if (!trackingEnabled) {
                                        true
                                    } else {
                                        AppPrefs.railwayCrossingsEnabled.isEnabled(context)
                                    }
                                }

                                EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
                                EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING,
                                -> {
                                    // Example: a BE_RAILWAY_CROSSING with infrabelEnabled off
                                    // fails here even when tracking is disabled.
                                    if (!AppPrefs.infrabelEnabled.isEnabled(context)) {
                                        false
                                    } else if (!trackingEnabled) {
                                        true
                                    } else {
                                        AppPrefs.railwayCrossingsEnabled.isEnabled(context)
                                    }
                                }

                                EarlyWarningTypeEnum.BRIDGE_CLOSED -> {
                                    if (!trackingEnabled) {
                                        true
                                    } else {
                                        AppPrefs.bridgeOpeningsEnabled.isEnabled(context)
                                    }
                                }

                                // ADVICE always fails the gate, so an ADVICE update takes the else
                                // branch and clears any active alert.
                                EarlyWarningTypeEnum.ADVICE -> false
                                else -> {
                                    // If safety vehicle enabled, check if setting on
                                    if (!trackingEnabled) {
                                        true
                                    } else {
                                        AppPrefs.safetyVehicles.isEnabled(context)
                                    }
                                }
                            }
                        } &&
                        RoadWarningState.alertsEnabled -> {
                        // The branch condition already checked this value for null.
                        val earlyWarningnotification = earlyWarningnotification!!
                        log(
                            "New earlyWarning " +
                                "notification obtained " +
                                "[earlyWarningnotification $earlyWarningnotification]",
                        )

                        // This early return also skips the clearing in the else branch, so a
                        // previously active alert stays current.
                        if (!earlyWarningnotification.type.shouldShow(context, featureFlags)) {
                            log("EarlyWarning notification of type ${earlyWarningnotification.type} is disabled by the user.")
                            return
                        }

                        // If no active notification we should report the new event
                        if (currentNotification == null) {
                            val useCase =
                                when (earlyWarningnotification.type) {
                                    EarlyWarningTypeEnum.FIRE_DEPARTMENT -> UseCase.EMERGENCY_VEHICLE_FIRE
                                    EarlyWarningTypeEnum.AMBULANCE -> UseCase.EMERGENCY_VEHICLE_AMBULANCE
                                    EarlyWarningTypeEnum.POLICE -> UseCase.EMERGENCY_VEHICLE_POLICE
                                    EarlyWarningTypeEnum.SERVICE_CAR, EarlyWarningTypeEnum.ROAD_SERVICE -> UseCase.EMERGENCY_VEHICLE_ROAD_ASSIST
                                    EarlyWarningTypeEnum.ACTION_CAR -> UseCase.IMPACT_ATTENUATOR
                                    EarlyWarningTypeEnum.BRIDGE_CLOSED -> UseCase.BRIDGE_OPEN
                                    else -> {
                                        null
                                    }
                                }

                            useCase?.let { useCase ->
                                LocationCache.lastLocation?.let { lastLocation ->
                                    val event =
                                        MonitoringEvent(
                                            earlyWarningnotification.code.takeIf { it?.isNotEmpty() == true } ?: UUID.randomUUID().toString(),
                                            earlyWarningnotification.getLocation(),
                                            earlyWarningnotification.timestamp.toLong(),
                                            earlyWarningnotification.heading.toInt(),
                                        )

                                    val loggableAlert =
                                        MonitoringAlert(
                                            userLocation = lastLocation,
                                            timestamp = System.currentTimeMillis(),
                                            description = earlyWarningnotification.description,
                                        )

                                    // Track that the monitoring event is sent
                                    ServiceLocator.trackEvent(
                                        context, "gmp_ttme_status",
                                        mapOf("status" to "function called"),
                                    )

                                    // Sent on the Default dispatcher without waiting, so the
                                    // listener does not block on the monitoring call.
                                    CoroutineLauncher.launch(Dispatchers.Default) {
                                        SendMonitoringEventAction(
                                            context,
                                            useCase,
                                            event,
                                            loggableAlert,
                                            null,
                                        ).invokeSuspend(Unit)
                                    }
                                }
                            }
                        }

                        // Observe earlywarning notification
                        if (isReportable(earlyWarningnotification)) {
                            // Archive and submit happen only when the new report differs from the
                            // stored one by equals. Either way, the new instance replaces
                            // currentReport.
                            val earlyWarningReport = EarlyWarningReport(earlyWarningnotification)
                            val previousReport = currentReport

                            previousReport
                                ?.takeIf { it != earlyWarningReport }
                                ?.let { AlertManagerFM.archiveReport(context, it) }
                            if (currentReport != earlyWarningReport) {
                                AlertManagerFM.submitReport(context, earlyWarningReport)
                            }
                            currentReport = earlyWarningReport
                        } else if (currentNotification == null) {
                            // With RoadWarningState.enabled false, the alert activity opens. With
                            // it true, a system notification is posted using the string
                            // "FMCore-Alerts".
                            if (!RoadWarningState.enabled) {
                                // Show alert activity
                                EarlyWarningUtils.startEarlyWarningAlertActivity(
                                    null,
                                    context,
                                    earlyWarningnotification,
                                )
                                log("Alerting user in foreground")
                            } else {
                                // Show a notification
                                EarlyWarningUtils.showNotification(
                                    context,
                                    earlyWarningnotification,
                                    "FMCore-Alerts",
                                )
                                log("Alerting user in background")
                            }

                            // Because soundPlayed stays false until the else branch resets it,
                            // sound plays at most once per active alert.
                            if (soundPlayed) {
                                log("Playing a sound and vibrating if needed.")
                                if (suppressPredicate == null || suppressPredicate?.invoke(earlyWarningnotification) == false) {
                                    ServiceLocator.getConfigurationManager().getSettingsStore()
                                        .show(
                                            earlyWarningnotification.type, null,
                                            earlyWarningnotification,
                                            earlyWarningnotification.getNotificationTitle(context.getWrappedContext()), false, {},
                                        )
                                    dismissCallback.invoke()
                                }
                                soundPlayed = false
                            }

                            // Inform CITS about an ambulance
                            if (earlyWarningnotification.type == EarlyWarningTypeEnum.AMBULANCE) {
                                CitsManager.handleEmergencyVehicle(null)
                            }

                            // Notify AlertManager of current state
                            AlertManagerFM.showEarlyWarningNotification(context, earlyWarningnotification, true)
                        }

                        // Publish the notification on the bus
                        if (currentNotification != earlyWarningnotification) {
                            AppNotificationBus.BusEarlyWarningNotification.send(earlyWarningnotification)
                        }

                        // Update notification
                        currentNotification = earlyWarningnotification
                    }

                    else -> {
                        // Archive report if needed
                        currentReport?.let {
                            AlertManagerFM.archiveReport(context, it)
                        }
                        currentReport = null

                        // Stop the active alert, if any
                        currentNotification?.let {
                            log("Vehicle location was null, stopping alert")
                            // Clears the stored CITS emergency event together with the alert.
                            CitsManager.lastEmergencyEvent = null

                            AlertManagerFM.showEarlyWarningNotification(context, it, false)

                            // Cancel the notification
                            EarlyWarningNotificationManagerUtils.cancelNotification(context)
                            // Re-arms the sound for the next first-time alert.
                            soundPlayed = true
                        }

                        // Clear the notification on the bus
                        if (currentNotification != null) {
                            AppNotificationBus.BusEarlyWarningNotification.send(null)
                        }

                        // Update notification
                        currentNotification = null
                    }
                }
            }
        }
}
