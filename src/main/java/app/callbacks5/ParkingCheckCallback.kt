/*
 * Handles two callbacks chosen by kind. Kind 0 receives a picked license plate and either selects
 * it or deletes it, depending on whether the signed-in account has parking enabled. Every other
 * kind forwards a scan start error to the BLE scanner's handler and returns its result. The three
 * Any? fields hold different types for each kind, so each branch casts them to what it needs.
 */
package app.callbacks5

import android.content.Context
import androidx.compose.runtime.MutableState
import app.account.AccountManager
import app.features.shared.LicensePlate4411ViewModel
import nl.talririx.managers.ble.BleDeviceScanner
import nl.talririx.models.enums.ble.BleScanType

class ParkingCheckCallback(
    val callback: Any?, 
    val scanType: Any?, 
    val kind: Int, 
    val scanner: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val res = p0 as LicensePlate4411ViewModel.LicensePlate4411Item
                val vm = callback as Context
                val instance = AccountManager.getInstance(vm)
                val account = instance.user
                // A missing user is treated the same as parking being disabled, so the plate is
                // deleted in both cases.
                if (account != null && account.isParkingEnabled) {
                    val selected = scanner as MutableState<LicensePlate4411ViewModel.LicensePlate4411Item>
                    selected.value = res
                } else {
                    val viewModel = scanType as LicensePlate4411ViewModel
                    viewModel.deleteLicensePlate(res)
                }
                return Unit
            }
            else -> {
                val scanner2 = scanner as BleDeviceScanner
                val throwable = p0 as Throwable
                val callback2 = callback as BleDeviceScanner.Callback?
                val scanType2 = scanType as BleScanType
                return BleDeviceScanner.onStartScanError(callback2, scanType2, scanner2, throwable)
            }
        }
    }
    
}
