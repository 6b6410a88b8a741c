package speed

import android.location.Location
import app.coroutines.CoroutineLauncher
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import app.location4.SpeedFlows
import app.location4.speedLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import location.speedKmh

/**
 * Follows the driver's speed and the speed limit of the road. A registered listener gets a
 * CURRENT_SPEED payload for every location fix with a speed (its value only while the road
 * warning is shown) and a MAX_SPEED payload whenever the limit changes (null while unknown).
 */
class SpeedTracker {

    enum class SpeedKind { CURRENT_SPEED, MAX_SPEED }

    /** The kinds under the names some callers use. */
    object SpeedType {
        val CURRENT_SPEED = SpeedKind.CURRENT_SPEED
        val MAX_SPEED = SpeedKind.MAX_SPEED
    }

    object Type {
        val CURRENT_SPEED = SpeedKind.CURRENT_SPEED
        val MAX_SPEED = SpeedKind.MAX_SPEED
    }

    data class NotificationPayload(val kind: SpeedKind, val value: Int?) {
        val speedKind: SpeedKind get() = kind
        val speedLimit: Int? get() = value

        /** The tracker that sent this payload (set by [register]). */
        lateinit var tracker: SpeedTracker
    }

    /** Whether the warning sound may play again once the driver is below the limit. */
    class NotificationConfig {
        var resetSoundEnabled = false
    }

    /** Stops following the speed. */
    inner class SpeedSource {
        fun stop() {
            subscriptions.unsubscribeAll()
            limitJob?.cancel()
            limitJob = null
            fire = null
        }
    }

    /** The subscription of a listener; disposing it stops the tracker. */
    inner class Subscription {
        fun dispose() = speedSource.stop()
    }

    val notificationConfig = NotificationConfig()
    val speedSource = SpeedSource()
    val subscription = Subscription()
    val subscriptions = SubscriptionGroup()
    val disposables: SubscriptionGroup get() = subscriptions

    /** The current speed in km/h. */
    var speed: Int = 0
    val currentSpeed: Int get() = speed

    /** The current speed in km/h, as it is held against [maxSpeed]. */
    val limit: Int get() = speed

    /** The speed limit in km/h, null while unknown. */
    var maxSpeed: Int? = null

    /** The registered listener. */
    var fire: ((NotificationPayload) -> Unit)? = null

    private var limitJob: Job? = null

    fun register(listener: (NotificationPayload) -> Unit) {
        speedSource.stop()
        fire = listener
        val locations: EventBusSubscription = speedLocation.subscribe { location: Location ->
            speed = maxOf(0, location.speedKmh().toInt())
            listener(NotificationPayload(SpeedKind.CURRENT_SPEED, if (RoadWarningState.roadWarningShown) speed else null).also { it.tracker = this@SpeedTracker })
        }
        subscriptions.addSubscription(locations)
        limitJob = CoroutineLauncher.launch(Dispatchers.Main) {
            SpeedFlows.speedLimit.collect { limit ->
                maxSpeed = limit.takeIf { it > 0 }
                listener(NotificationPayload(SpeedKind.MAX_SPEED, maxSpeed).also { it.tracker = this@SpeedTracker })
            }
        }
    }

    fun subscribe(listener: (NotificationPayload) -> Unit) = register(listener)

    fun registerObserver(listener: (NotificationPayload) -> Unit) = register(listener)
}

/** A payload of [kind] carrying [value]. */
fun NotificationPayload(kind: SpeedTracker.SpeedKind, value: Int?): SpeedTracker.NotificationPayload =
    SpeedTracker.NotificationPayload(kind, value)

/** The same payload, for callers naming the arguments speedKind and speedLimit. */
fun NotificationPayload(
    speedKind: SpeedTracker.SpeedKind,
    speedLimit: Int?,
    @Suppress("UNUSED_PARAMETER") marker: Unit = Unit,
): SpeedTracker.NotificationPayload = SpeedTracker.NotificationPayload(speedKind, speedLimit)
