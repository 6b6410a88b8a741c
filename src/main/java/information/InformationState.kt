package information

import android.content.Context
import app.eventbus.SubscriptionGroup
import app.singleton.SingletonHolder
import nl.talririx.models.data.PopupMovementState
import nl.talririx.models.eventbuses.InformationStateBus

/**
 * The information popups' movement states while the main screen is in front ([isActive]): the
 * screen subscribes it to the state bus on resume and clears it on pause.
 */
class InformationState(val context: Context) {
    var isActive = false
    val states: MutableList<PopupMovementState> = mutableListOf()
    val subscriptions = SubscriptionGroup()

    fun onStateChanged(state: PopupMovementState) {
        if (isActive) states.add(state)
    }

    /** Sends the latest state again, so views that subscribed since see where the popup stands. */
    fun refresh() {
        states.lastOrNull()?.let { InformationStateBus.getBusInformationState().post(it.copy()) }
    }

    companion object : SingletonHolder<InformationState>(::InformationState)
}
