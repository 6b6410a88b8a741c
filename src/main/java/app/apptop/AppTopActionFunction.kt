/*
 * Packs several click handlers for the top content into one function object, chosen by the integer
 * closure. It takes two untyped parameters, and each branch casts them to the types it needs. The
 * branches open the location permission dialog, hide the pin dialog and then run a follow-up,
 * navigate back, react to the Bluetooth dialog state, open the traffic jam report list for
 * supported countries, or clear a flag and dispatch an action. A parameter of the wrong type for
 * its branch throws at the cast.
 */
package app.apptop

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import app.bottomsheet2.UserPinViewModel
import app.callbacks2.ActionDispatcher
import app.dialogs5.BluetoothDialogViewModel
import app.flow.combine.AppTopContentViewModel
import app.ble.warnings.DeviceSettingsViewModel
import app.pro.pricing.onPricingAction
import app.ui2.findActivity
import app.ui.permission.LocationPermissionDialog
import app.dialogs.ScreenActions
import callbacks.ChooserCallback
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmx.activities.reportslist.ReportsListActivity
import app.dispatch2.ReportCategory

// Class for escapted functions in app top content

class AppTopActionFunction (val closure: Int, val param: Any?, val param2 : Any?) : () -> Unit {
    override fun invoke() {
        when (closure) {
            // For closure 0, param is a Context and param2 is the top content view model, and
            // nothing happens if the context has no activity. The permission result comes back
            // through RouteEventHandler index 0, which calls onPermissionResult.
            0-> {
                (param as Context).findActivity()?.let { activity ->
                    val callback = RouteEventHandler(param2 as AppTopContentViewModel, 0)

                    LocationPermissionDialog(
                        activity,
                        ChooserCallback(3, activity, callback),
                        ScreenActions(callback, 3)
                    ).show()
                }
            }
            // The dialog is hidden before the follow-up lambda in param2 runs.
            1 -> {
                (param as UserPinViewModel).hideDialog()
                (param2 as () -> Unit).invoke()
            }

            2 -> {
                (param as DeviceSettingsViewModel).navigateBack();
                (param2 as NavHostController).popBackStack()
            }

            3 -> {

                val context = param as Context

                context.findActivity()?.let { activity ->
                    val bluetoothViewModel = param2 as BluetoothDialogViewModel
                    // pairDevice is built before the state is read, but it is only invoked in the
                    // error state or when the connect permission is missing.
                    val pairDevice = onPricingAction(1, activity, bluetoothViewModel)

                    when (bluetoothViewModel.uiState.value.state) {
                        is BluetoothDialogViewModel.State.BluetoothDeviceConnected -> {
                            // Nothing to do while a device is connected
                        }

                        BluetoothDialogViewModel.State.NoDevices -> {
                            val intent = Intent()
                                .apply {
                                    action = Settings.ACTION_BLUETOOTH_SETTINGS
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                            context.startActivity(intent)
                        }

                        BluetoothDialogViewModel.State.BluetoothError -> pairDevice ()

                        BluetoothDialogViewModel.State.BluetoothUnavailable -> {
                            val bluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            // Without the BLUETOOTH_CONNECT permission, the enable request is not
                            // sent and pairDevice runs instead.
                            if (ContextCompat.checkSelfPermission (context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                pairDevice ()
                            } else {
                                context.findActivity()?.startActivityForResult(bluetoothIntent, 54621)
                            }
                        }
                    }
                }

            }
            4 -> {
                val supported = UserCountries.fullySupportedValues()
                // param2 is a State holding a country as an Int. The list opens only if that value
                // is among the fully supported countries, and the same value is passed to the
                // launcher.
                if (supported.contains((param2 as State<*>).value as Int)) {
                    ReportsListActivity.ReportsListLauncher.launch(param as Context,
                        ReportCategory.TRAFFIC_JAMS, param2.value as Int)
                }
            }
            else -> {
                (param2 as MutableState<Boolean>).value = false
                (param as ActionDispatcher).invoke()
            }
        }
    }
}
