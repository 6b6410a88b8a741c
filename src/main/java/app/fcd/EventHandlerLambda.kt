/*
 * Handles events from several sources, picked by kind. Each branch casts the captured receiver and
 * the incoming value to its own types, then updates UI state, preferences or notifications, or
 * starts background work. Every branch returns Unit. The location branch (kind 0) is the one
 * ProjectFcdCollectTask subscribes to, and it reads that task's active flag and collectors from a
 * coroutine. Work in kinds 0 and 7 runs on the Default dispatcher, while the colour-scheme branch
 * (kind 3) schedules its delayed update on Main.
 */
package app.fcd

import android.location.Location
import androidx.core.app.NotificationManagerCompat
import app.bledevices.BleUpdateViewModel
import app.core.DistanceFormats
import app.core.RouteEncoder
import app.coroutines.CoroutineLauncher
import app.country.CountryDetectorService
import app.navigation5.DirectionNavigationNotification
import app.notification.AppPrefs
import app.parking.notification.TopNotificationManager
import app.routing.NavigationDirection
import app.talvera.ui.ManualTripDialog
import app.util.wrappedContext
import di.ColorScheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import nl.talririx.features.bledevices.models.data.BleDfuAbortedEvent
import nl.talririx.features.bledevices.models.data.BleDfuDownloadEvent
import nl.talririx.features.bledevices.models.data.BleDfuErrorEvent
import nl.talririx.features.bledevices.models.data.BleDfuEvent
import nl.talririx.features.bledevices.models.data.BleDfuFinishedEvent
import nl.talririx.features.bledevices.models.data.BleDfuInitiatedEvent
import nl.talririx.features.bledevices.models.data.BleDfuStartedEvent
import nl.talririx.features.bledevices.models.data.BleDfuUpdateEvent
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.views.text.GradientTextView
import nl.talririx.views.ModularContentView
import prefs.BluetoothAudioProfile
import settings.sound.SoundViewModel

class EventHandlerLambda(
    val receiver: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * kind never changes after construction, so each instance always handles one kind of event.
     */
    override fun invoke(v1: Any?): Any? {
        when (kind) {
            6 -> {
                v1 as BleDfuEvent?
                val viewModel = receiver as BleUpdateViewModel
                // Aborted, error, finished and null all end the session; any other event updates
                // the cell only while the view model is active.
                if (v1 !is BleDfuAbortedEvent && v1 !is BleDfuErrorEvent && v1 !is BleDfuFinishedEvent && v1 != null) {
                    if (viewModel.active) {
                        // Only the event's update value is kept; the event itself is not stored.
                        viewModel.cellValue.value = v1.update
                    }
                } else {
                    viewModel.active = false
                }
            }
            5 -> {
                val newValue = v1 as String
                val viewModel = receiver as SoundViewModel
                val application = viewModel.application

                // first profile whose label matches the selected value, HSP otherwise
                var matched: BluetoothAudioProfile? = null
                // Labels are compared by looking up each profile's string resource, so the match
                // depends on the current locale's text. A value that matches no label falls back
                // to HSP.
                for (profile in BluetoothAudioProfile.values()) {
                    if (application.wrappedContext.getString(profile.text) == newValue) {
                        matched = profile
                        break
                    }
                }
                val selected = matched ?: BluetoothAudioProfile.HSP

                // Both the simulate-call preference and the test-sound flow become true only for
                // HSP.
                AppPrefs.putBoolean(
                    application,
                    AppPrefs.simulateCallFix,
                    selected == BluetoothAudioProfile.HSP
                )
                viewModel.playTestSoundFlow.value = selected == BluetoothAudioProfile.HSP
            }

            3 -> {
                val scheme = v1 as ColorScheme
                (receiver as TopNotificationManager).apply {
                    // Any pending delayed change is cancelled first, so only the newest scheme can
                    // win. A switch back to GPS within a second discards a change that has not
                    // been applied yet.
                    pendingFlow?.cancel(null)
                    // GPS is applied at once; any other scheme waits 1000 ms on the main
                    // dispatcher before it shows.
                    if (scheme === ColorScheme.GPS) {
                        gpsConnectionState.value = scheme
                    } else {
                        pendingFlow =
                            CoroutineLauncher.launch(Dispatchers.Main) {
                                delay(1000)
                                this@apply.gpsConnectionState.value = scheme
                            }
                    }
                }
            }

            2 -> {
                // The destination only sets the dialog view model's end destination; nothing else
                // changes here.
                v1 as Destination
                (receiver as ManualTripDialog).viewModel.mutableEndDestination.value = v1
            }

            1 -> {
                // Maps each firmware-update event to the view's state, progress and title; null or
                // unknown events leave the view as it is.
                val view = receiver as ModularContentView
                v1 as BleDfuEvent?
                when (v1) {
                    // starting a new installation
                    is BleDfuInitiatedEvent -> {
                        view.apply {
                            setState(ModularContentView.InstallState.INSTALLING)
                            // A new installation starts at zero progress even if the view showed
                            // an earlier run.
                            setProgress(0f)
                            setTitle(context.wrappedContext.getString(
                                nl.talririx.R.string.downloading
                            ))
                        }
                    }
                    is BleDfuDownloadEvent -> {
                        view.apply {
                            setState(ModularContentView.InstallState.INSTALLING)
                            // The download event's percent is used directly as the progress value.
                            setProgress(v1.percent.toFloat())
                            setTitle(context.wrappedContext.getString(
                                nl.talririx.R.string.downloading
                            ))
                        }
                    }
                    // installation started
                    is BleDfuStartedEvent -> {
                        view.apply {
                            setState(ModularContentView.InstallState.INSTALLING)
                            setTitle(context.wrappedContext.getString(
                                nl.talririx.R.string.installing
                            ))
                        }
                    }
                    // cancelled
                    // let the view know that the installation has failed
                    is BleDfuAbortedEvent -> {
                        view.apply {
                            // An abort and an error both reset progress to 0 and mark the view
                            // FAILED, so they look the same.
                            setProgress(0f)
                            setState(ModularContentView.InstallState.FAILED)
                        }
                    }
                    // finished
                    is BleDfuFinishedEvent -> {
                        view.apply {
                            // The bar fills right away, but the COMPLETED state is posted 1000 ms
                            // later through the view's message queue, so the full bar shows for a
                            // second first.
                            setProgress(100f)
                            postDelayed({
                                setState(ModularContentView.InstallState.COMPLETED)
                            }, 1000)
                        }
                    }
                    is BleDfuUpdateEvent -> {
                        view.apply {
                            when {
                                v1.partsTotal == 1 -> {
                                    setProgress(v1.percent.toFloat())
                                }
                                else -> {
                                    // if it's a multipart installation, calculate the progress based on the number of parts
                                    var progress = 0
                                    // For example, with 3 parts, the current part being 2 and 40
                                    // percent done: part 1 adds 100, part 2 adds 40, part 3 adds
                                    // nothing. That makes 140, and integer division by 3 gives 46,
                                    // so progress is 46.
                                    for (i in 1..v1.partsTotal) { // for each part
                                        if (i < v1.currentPart) progress += 100 // add progress if already completed
                                        if (i == v1.currentPart) progress += v1.percent // add progress if currently installing
                                    }
                                    setProgress((progress / v1.partsTotal).toFloat())
                                }
                            }

                            setState(ModularContentView.InstallState.INSTALLING)

                            // show the correct strings
                            val wrapped = context.wrappedContext
                            // The local sum only exists inside the else branch, so progress here
                            // refers to a progress reachable through the view receiver. An exact
                            // 100 picks the done string, above 75 picks almost done, and anything
                            // else picks installing.
                            setTitle(when {
                                progress == 100f -> wrapped.getString(nl.talririx.R.string.installing_done)
                                progress > 75f -> wrapped.getString(nl.talririx.R.string.installing_almost_done)
                                else -> wrapped.getString(nl.talririx.R.string.installing)
                            })
                        }
                    }
                    // show an error
                    is BleDfuErrorEvent -> {
                        view.apply {
                            setProgress(0f)
                            setState(ModularContentView.InstallState.FAILED)
                        }
                    }
                    else -> Unit
                }
            }

            4 -> {
                (receiver as GradientTextView)
                    .apply {
                        // In night mode the gradient shader is removed so the plain night colour
                        // shows; in day mode the day colour is set and the gradient is put back.
                        if (v1 as Boolean) {
                            overrideTextColor = nightTextColor
                            paint.shader = null
                        } else {
                            overrideTextColor = dayTextColor
                            paint.shader = gradient
                        }
                    }
            }

            0 -> {
                val location = v1 as Location
                val task = receiver as ProjectFcdCollectTask
                // The active flag is checked inside the coroutine on the Default dispatcher, not
                // when the location arrives, so a flag change in between is respected. If the task
                // is inactive, the location is dropped.
                CoroutineLauncher.launch(Dispatchers.Default) {
                    if (task.active) {
                        for (collector in task.collectors) {
                            collector.collectLocation(location)
                        }
                    }
                }
            }

            7 -> {
                val hash = v1 as GeoHash
                val service = receiver as CountryDetectorService
                // Each geohash update is passed to the country detector on its own coroutine on
                // the Default dispatcher, so the observer is not held up.
                CoroutineLauncher.launch(Dispatchers.Default) {
                    service.onGeoHashUpdate(hash)
                }
            }

            else -> {
                v1 as NavigationDirection<*, *, *>?
                if (v1 is MapLibreNavigationDirection) {
                    val notificationHelper = receiver as DirectionNavigationNotification
                    val icon = v1.directionIcon ?: nl.talririx.R.drawable.ic_navigation
                    val directionText = v1.directionTextPrimary
                    val directionDistance = v1.directionDistance
                    val secondary = v1.directionTextSecondary
                    val context = notificationHelper.appContext
                    // At 25 or less the text says right now instead of a distance; for example,
                    // 25.0 shows right now and 25.5 is formatted as a distance.
                    val primary = if (directionDistance <= 25.0F) {
                        context.getString(nl.talririx.R.string.right_now)
                    } else {
                        DistanceFormats.formatDistance(context, 124, directionDistance)
                    }

                    val notification = notificationHelper.buildNotification(icon, directionText, primary, secondary)
                    // Every direction is posted with the same notification id, so each one
                    // replaces the previous notification instead of stacking.
                    NotificationManagerCompat.from(context).notify(133780085, notification)

                    val log = "Notification shown for direction $v1"
                    RouteEncoder.LOG?.info("[NAVIGATION_INFO] $log")

                    // lastDirection is only updated after the notification has been posted and
                    // logged.
                    notificationHelper.lastDirection = v1
                }
            }
        }
        return Unit
    }


}
