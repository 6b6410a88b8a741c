/*
 * Decides whether dash warnings should show by combining two stored preferences with two in-memory
 * flags. onStart resets delayElapsed and subscribes to drive-state changes. Each driving event
 * launches a coroutine on the IO scope that sets delayElapsed after 10 seconds, which turns
 * shouldShowWarnings false. onStop unsubscribes and cancels pending timers but leaves the flags as
 * they are. suppressed is not written in this class.
 */
package app.dashboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import app.task.BaseTask
import app.datasource.SourceProvider
import app.preferences.PreferencesRepository
import app.services.ServiceLocator
import app.eventbus.EventBusSubscription
import app.singleton.SingletonHolder

class DashNotificationVisibilityTask(
    context: Context,
) : BaseTask()
{

    /**
     * The companion passes the constructor reference to SingletonHolder, and CREATOR exposes that
     * same holder as a static field for Java callers.
     */
    companion object : SingletonHolder<DashNotificationVisibilityTask>(::DashNotificationVisibilityTask) {
        @JvmField val CREATOR: SingletonHolder<DashNotificationVisibilityTask> = this
    }

    private var driveStateSubscription: EventBusSubscription? = null

    val scope = CoroutineScope(Dispatchers.IO)
    private val preferences: PreferencesRepository = ServiceLocator.get(
        context,
        SourceProvider::class.java,
    ).getSource()
    val delayElapsed = MutableStateFlow(false)
    val suppressed = MutableStateFlow(false)

    /**
     * Emits true only when hasDash and dashModeAllWarningsDisabled are both true and neither
     * delayElapsed nor suppressed is set. For example, true, true, false, false gives true, and it
     * turns false once the timer sets delayElapsed. combine emits nothing until each of the four
     * flows has emitted at least once.
     */
    val shouldShowWarnings = combine(
        preferences.userHasDash.asFlow(),
        preferences.dashModeAllWarningsDisabled.asFlow(),
        delayElapsed,
        suppressed,
    ) { hasDash, dashModeAllWarningsDisabled, delayElapsed, suppressed ->
        hasDash && dashModeAllWarningsDisabled && !delayElapsed && !suppressed
    }

    override fun onStart() {
        // The reset lets each start open a new 10-second window, even if an earlier run set the
        // flag.
        delayElapsed.value = false
        // The subscription is kept so onStop can unsubscribe it.
        driveStateSubscription = DriveStateBus.busDriveStateChanged.subscribe {
            if (it.isDriving) {
                scope.launch {
                    // Mark the delay as elapsed 10 seconds after driving starts.
                    delay(10.seconds)
                    if (!delayElapsed.value) {
                        delayElapsed.value = true
                    }
                }
            }
        }
    }

    override fun onStop() {
        driveStateSubscription?.unsubscribe()
        // Cancelling the scope's jobs drops any timers that have not yet fired.
        scope.coroutineContext.cancelChildren()
    }
}
