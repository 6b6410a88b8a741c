/*
 * Runs a ten-second countdown for a pending report on the device screen, and drives a progress bar
 * while it runs. didBecomeActive starts the timer coroutine, subscribes to app notifications, and
 * captures the current location and GPS path. The blue button confirms the report at once and any
 * other button dismisses it. A timer that runs out also confirms it, while cancellation or an
 * alert drops it. Confirming sends the report and then asks the parent for a short temporary
 * confirm screen.
 */
package nl.talririx.features.bledevices.models.data.two.screen.states

import android.content.Context
import android.location.Location
import app.account.AccountManager
import app.location.cache.LocationCache
import app.report.DisplaySurface
import app.report.ReportsManager
import app.eventbus.EventBusSubscription
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModel
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModelParent
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.data.two.screen.getReportScreenInfo
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmcore.models.eventbuses.NotificationType
import nl.talririx.models.eventbuses.ReportedBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ReportStateScreenModel(context: Context,
                             screenModelParent: TalririxTwoScreenModelParent) : TalririxTwoScreenModel(context, screenModelParent) {

	override val name: String = "ReportState"

	companion object {
		private const val COUNT_DOWN_TIMER_DURATION_MILLIS = 10000L
		private const val COUNT_DOWN_INTERVAL_MILLIS = 500L

		/** The notification bus handler of didBecomeActive: an alert takes over the display. */
		@JvmStatic
		fun onNotificationEvent(model: ReportStateScreenModel, notification: NotificationEvent?): Any {
			// Any other type, or a null event, leaves the countdown running.
			if (notification?.notificationType == NotificationType.ALERTED) {
				// Without a type getScreen returns null.
				model.currentReportType = null
				model.requestScreenRefresh()
			}
			return Unit
		}
	}

	/**
	 * Null makes getScreen return null and makes sendCurrentReportToBackend send nothing.
	 */
	var currentReportType: ReportType? = null
	private var reportLocation: Location? = null
	private var reportGpsPath: List<Location>? = null

	private var countDownJob: Job? = null

	private var notificationEventSubscription: EventBusSubscription? = null

	// region TalririxTwoScreenModel
	override fun getScreen(): TalririxTwoScreen? = currentReportType?.getReportScreenInfo()?.reportScreenQuestion

	override fun buttonPressed(buttonEvent: TalririxDeviceButtonEvent) {
		// After this cancel, the timer ends through the cancellation branch of
		// completeReportTimer, so this press is the only confirmation.
		countDownJob?.cancel()

		if (buttonEvent.isBlueButton) {
			confirmReport()
		} else {
			screenModelParent.requestTemporaryScreen(currentReportType?.getReportScreenInfo()?.reportScreenDismiss, TemporaryStateScreenModel.DURATION_SHORT)
		}

		// Cleared only after confirmReport, which still reads the type to send the report and pick
		// the confirm screen.
		currentReportType = null
	}

	override fun didBecomeActive() {
		// Ticks every COUNT_DOWN_INTERVAL_MILLIS to fill the progress bar; the report is confirmed when the
		// timer runs out and dropped when the timer gets cancelled
		countDownJob = CoroutineScope(Dispatchers.Main).launch {
			((COUNT_DOWN_TIMER_DURATION_MILLIS - COUNT_DOWN_INTERVAL_MILLIS) downTo 0L step COUNT_DOWN_INTERVAL_MILLIS)
					.reversed()
					.asFlow()
					.onEach { delay(COUNT_DOWN_INTERVAL_MILLIS) }
					.onStart { emit(0L) }
					.conflate()
					.transform { emit(it) }
					.onEach { timerValue -> updateProgressBarOnScreen(timerValue) }
					.onCompletion { completeReportTimer(it) }
					.collect()
		}

		// Drops the subscription from any earlier activation, so repeated activations do not stack
		// handlers.
		subscriptionManager.removeSubscription(notificationEventSubscription)
		val subscription = AppNotificationBus.BusNotificationEvent
				.subscribe { notification -> onNotificationEvent(this, notification) }

		subscriptionManager.addSubscription(subscription)
		notificationEventSubscription = subscription

		// Captured at activation, so the report carries where the user was when the screen
		// appeared, not when it was confirmed.
		reportLocation = LocationCache.lastLocation
		reportGpsPath = LocationCache.getRecentLocations()
	}

	override fun didBecomeInactive() {
		countDownJob?.cancel()
		countDownJob = null

		screenModelParent.setProgressBarValue(0)
		currentReportType = null
		reportLocation = null

		subscriptionManager.removeSubscription(notificationEventSubscription)
	}
	// endregion

	// region Private Functions

	private fun completeReportTimer(throwable: Throwable?) {
		// A null throwable means every tick was emitted and the full duration passed; a cancelled
		// job arrives here with a CancellationException and drops the report instead.
		when (throwable) {
			null -> {
				confirmReport()
			}
			else -> {
				currentReportType = null
				requestScreenRefresh()
			}
		}
	}

	private fun confirmReport() {
		sendCurrentReportToBackend()
		screenModelParent.requestTemporaryScreen(currentReportType?.getReportScreenInfo()?.reportScreenConfirm, TemporaryStateScreenModel.DURATION_SHORT)
	}

	private fun updateProgressBarOnScreen(timerValue: Long) {
		// Ticks arrive as 0 at once, then 0, 500 … 9500, one every 500 ms. For example, 500 gives
		// 500/10000*255 = 12.75 → 13, and 9500 gives 242.
		val progress = (timerValue.toFloat() / COUNT_DOWN_TIMER_DURATION_MILLIS * 255).roundToInt()
		// A 0 is raised to 1, so a running timer never sends the 0 that didBecomeInactive sets.
		refresh(progress.takeIf { it > 0 } ?: 1)
	}

	private fun refresh(progressBarValue: Int) {
		screenModelParent.setProgressBarValue(progressBarValue)
		requestScreenRefresh()
	}

	private fun sendCurrentReportToBackend() {
		// With no type or no captured location, nothing is sent or posted, though confirmReport
		// still requests its confirm screen.
		val reportType = currentReportType ?: return
		val location = reportLocation ?: return

		val reportManager = ReportsManager.getInstance(context)
		val bearing = location.bearing
		val gpsPath = reportGpsPath ?: listOf()
		val userData = reportManager.createUserData(
				location,
				gpsPath,
				AccountManager.getInstance(context).user?.objectId)

		reportManager
				.sendReport(reportType, location, bearing, userData, null, null, null, null, DisplaySurface.FM_TWO)

		// Posted only after sendReport returns, stamped with the wall-clock time.
		val userReportedEvent = ReportedBus.UserReportedEvent(System.currentTimeMillis(), reportType)
		ReportedBus.busUserReportedEvent.post(userReportedEvent)
	}

	// endregion
}
