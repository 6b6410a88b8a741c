/*
 * Routes a click to one of four actions, chosen by kind. Each action casts the handler and the
 * argument to the types its branch expects. Kind 0 re-shows an active alert as a notification.
 * Kind 1 hands a destination to the dialog handler. Kind 2 plays a test sound and shows a
 * temporary traffic-warning screen. Any other kind passes a confirmation dialog to a function
 * handler. The clicked view itself is not used, so a null view is accepted.
 */
package app.callbacks6

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.main.ui.DestinationDialogHandler
import app.dialogs6.ConfirmationDialog
import app.notification3.AppNotificationService
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingWarningsFragment
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.eventbuses.AlertStatus
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmcore.models.eventbuses.NotificationType
import nl.talririx.views.ActiveAlertView

class ClickHandler(
    private val kind: Int, private val handler: Any, private val argument: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val target = handler as ActiveAlertView
                // With no current report the click does nothing, and the argument is not even
                // cast.
                val report = target.report ?: return
                val view = argument as ConstraintLayout
                // The service's context comes from the layout passed in, not from the clicked
                // view, which may be null.
                val notificationService = AppNotificationService.getInstance(view.context)

                notificationService.publish(report, NotificationType.RESHOW)
            }

            1 -> (handler as DestinationDialogHandler).invoke(argument as Destination)
            2 -> {
                val view = argument as ImageView
                with(handler as TalririxDevicePairingWarningsFragment) {
                    playTestSound(view, AlarmSounds.CLUSTER_F)
                    // 3000 is handed to showTemporaryScreen as the display duration, in that
                    // method's own unit.
                    viewModel.showTemporaryScreen(TalririxTwoScreen.WARNING_TRAFFIC, 3000)
                }
            }
            else -> (handler as ((ConfirmationDialog) -> Unit)).invoke(argument as ConfirmationDialog)
        }
    }
}
