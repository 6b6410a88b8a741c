/*
 * Click listener that runs one of three fixed reactions chosen by kind, casting the stored target
 * to the type that reaction needs. The reactions start a firmware install from a BLE device view,
 * show a confirmation dialog for removing trip history, or trigger a report action on a fragment.
 */
package app.callbacks6

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialogs2.ActionDialog
import app.dialog.CustomViewDialog as ModalDialog
import app.dialog.DialogPosition as ModalPosition
import nl.talririx.R
import nl.talririx.controllers.fragments.report.ReportWithDirectionFragment
import nl.talririx.features.talvera.main.settings.TalveRaPrivacySettingsFragment
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.features.bledevices.models.enums.UpdateReason
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.views.ModularContentView

class DispatchingClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (kind) {
            0 -> { // ModularContentView
                val view = target as ModularContentView
                val manager = BleDeviceManager.Companion.getInstance(view.context)
                // A connected device is updated directly with reason MANUAL. Otherwise the view's
                // pending device is tried.
                if (manager.isDeviceConnected) {
                    manager.updateConnectedDevice(UpdateReason.MANUAL)
                } else {
                    manager.tryToUpdatePendingDevice(view.pendingDevice)
                }
                // The INSTALLING state is set on both paths.
                view.setState(ModularContentView.InstallState.INSTALLING)
            }
            1 -> { // TalveRaPrivacySettingsFragment
                val f = target as TalveRaPrivacySettingsFragment
                (f.activity as? FragmentActivity)?.apply {
                    val dialog = ActionDialog(
                        context = this,
                        titleText = StringOrRes.invoke(R.string.my_trip_history),
                        descriptionText = StringOrRes.invoke(R.string.remove_trip_history_description),
                        actionButtonText = StringOrRes.invoke(R.string.remove_trip_history),
                        action = f.clickListener
                    )

                    // The shown modal is kept in f.deleteDialog.
                    f.deleteDialog = ModalDialog(
                        this,
                        dialog,
                        ModalPosition.CENTER
                    ).apply { show() }
                }
                Unit
            }
            else -> { // ReportWithDirectionFragment
                // The context comes from the clicked view rather than from the fragment.
                val context = clickedView.context
                val f = target as ReportWithDirectionFragment

                f.onReportClicked(context, false)
            }
        }
    }
}
