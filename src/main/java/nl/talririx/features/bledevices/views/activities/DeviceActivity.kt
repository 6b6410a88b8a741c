/*
 * Hosts a Compose screen for BLE devices. onCreate reads one boolean extra from the launching
 * intent, then sets content inside FMXTheme, which is given DarkThemeFlow, and passes this
 * activity and that flag to DensityOverrideContent. Four view models come from viewModels(), so
 * the activity owns them and they outlast configuration changes; each is also exposed as a Lazy
 * field.
 */
package nl.talririx.features.bledevices.views.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import dagger.hilt.android.AndroidEntryPoint
import app.ble.warnings.BleDeviceInfoViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.bottomsheet2.DeviceSettingsReportViewModel
import app.ble.warnings.DeviceSettingsViewModel
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import app.compose.wrappers2.FMXTheme

@AndroidEntryPoint
class DeviceActivity : Hilt_DeviceActivity() {
    /**
     * viewModels() creates each model on first access and keeps it in the activity's
     * ViewModelStore, so none may be read before the activity is attached in onCreate.
     */
    val scanViewModel: BleDeviceInfoViewModel by viewModels()
    val deviceViewModel: ConfirmationDialogViewModel by viewModels()
    val pairingViewModel: DeviceSettingsViewModel by viewModels()
    val connectionViewModel: DeviceSettingsReportViewModel by viewModels()

    // The same view models as lazies, which the compiled content lambdas read as fields.
    @JvmField val scanViewModelLazy: Lazy<BleDeviceInfoViewModel> = lazy { scanViewModel }
    @JvmField val deviceViewModelLazy: Lazy<ConfirmationDialogViewModel> = lazy { deviceViewModel }
    @JvmField val pairingViewModelLazy: Lazy<DeviceSettingsViewModel> = lazy { pairingViewModel }
    @JvmField val connectionViewModelLazy: Lazy<DeviceSettingsReportViewModel> = lazy { connectionViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields false.
        val launchSecondFragment = intent.getBooleanExtra("startTwoReportFragment", false)

        setContent {
            FMXTheme(DarkThemeFlow.darkThemeFlow) {
                DensityOverrideContent(this@DeviceActivity, launchSecondFragment).invoke(currentComposer, 0)
            }
        }
    }
}
