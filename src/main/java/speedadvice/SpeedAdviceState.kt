package speedadvice

import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice
import nl.talririx.fmcore.models.eventbuses.cits.busVRISpeedAdvice
import speed.SpeedTracker

/**
 * The speed data a driving-mode view shows: the driver's speed and the road's limit, which the
 * [dataSource] tracker follows, and the speed advice the speed-advice bus currently gives (the
 * [getState]). [start] follows the advice; [attach] hands each speed update to a listener as a
 * [Result]. Ending [subscriptions] stops both.
 */
class SpeedAdviceState {

    /** One speed update: the current speed ([state] CURRENT_SPEED) or the road's limit (MAX_SPEED). */
    class Result(@JvmField val payload: SpeedTracker.NotificationPayload) {
        @JvmField val state: SpeedTracker.SpeedKind = payload.kind
        @JvmField val speedLimit: Int? = payload.speedLimit

        /** Whether the driver goes faster than the road's known limit. */
        fun isSpeeding(): Boolean {
            val limit = payload.tracker.maxSpeed ?: return false
            return payload.tracker.currentSpeed > limit
        }
    }

    /** The tracker of the driver's speed and the road's limit. */
    @JvmField val dataSource = SpeedTracker()

    /** The advice subscription and, once attached, the tracker's speed subscription. */
    @JvmField val subscriptions = SubscriptionGroup()

    private var advice: CitsSpeedAdvice? = null

    /** The speed advice in force, null while none is. */
    fun getState(): CitsSpeedAdvice? = advice

    /** Follows the speed-advice bus: an added advice is in force until it is removed. */
    fun start() {
        subscriptions.addSubscription(busVRISpeedAdvice.subscribe { wrapper ->
            advice = if (wrapper.added) wrapper.speedAdvice else null
        })
    }

    /** Hands every speed update of the tracker to [listener]. */
    fun attach(listener: (Result) -> Unit) {
        dataSource.register { payload -> listener(Result(payload)) }
        // The tracker's speed subscription joins this group, so ending the group stops it too.
        dataSource.subscriptions.subscriptions.toList().forEach { subscriptions.addSubscription(it) }
    }
}
