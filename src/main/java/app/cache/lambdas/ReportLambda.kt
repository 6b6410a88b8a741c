/*
 * Its branches, chosen by kind, pass the call argument with the one captured value to a DAO query,
 * a semantics description, an overlay id filter, BLE device callbacks, a coroutine launch or a
 * settings toggle. Unlike the other lambdas in this package, the captured value comes before kind
 * in the constructor, and there is no second value.
 */
package app.cache.lambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import app.ble.warnings.DeviceSettingsViewModel
import app.dispatch3.MapOverlayManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.parking.data.database.customer.dao.CustomerDao_Impl

class ReportLambda(val first: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> CustomerDao_Impl.getCustomersByType(first as String, arg as SQLiteConnection)
        1 -> {
            (arg as SemanticsPropertyReceiver).contentDescription = "report with road ${(first as BaseReport).road}"
            Unit
        }
        // Returns true only when the overlay's id is in the captured list.
        2 -> (first as ArrayList<Int>).contains((arg as MapOverlayManager.OverlayItem).id)
        3 -> TalririxTwo.onConnectionFailed(first as TalririxTwo, arg as Throwable)
        4 -> TalririxOne.handleWatchdogPing(first as TalririxOne, arg as ByteArray)
        5 -> BleDeviceManager.markPendingUpdate(first as BleDeviceManager, arg as Boolean)
        6 -> {
            val collection = arg as Collection<String>
            val viewModel = first as SignalViewModel
            // The job runs in viewModelScope, so it is cancelled when the view model is cleared,
            // and this branch returns before the job finishes.
            viewModel.viewModelScope.launch(
                block = SignalViewModel.CollectionUpdateJob(viewModel, collection, null)
                        as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        else -> {
            (first as DeviceSettingsViewModel).onEnabledChanged(arg as Boolean)
            Unit
        }
    }
}
