/*
 * Back-press callback for the device settings screen that picks one of three outcomes in priority
 * order. An open report bottom sheet is closed first. Otherwise a non-home settings screen steps
 * back in both the view model and the NavHostController. Only on the home item is onBack invoked.
 * Current flow values are read on every press, so nothing is cached between presses.
 */
package features.bledevices.composables;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavHostController;

import app.ble.warnings.DeviceSettingsViewModel;
import app.bottomsheet2.DeviceSettingsReportViewModel;
import app.devices.nav.DeviceSettingsItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressHandler extends OnBackPressedCallback {
    public final NavHostController navController;
    public final Function0<Unit> onBack;
    public final DeviceSettingsReportViewModel state;
    public final DeviceSettingsViewModel viewModel;

    public BackPressHandler(DeviceSettingsReportViewModel deviceSettingsReportViewModel, DeviceSettingsViewModel deviceSettingsViewModel, NavHostController navHostController, Function0<Unit> onBack) {
        // Passing true enables the callback from construction, so it intercepts back presses as
        // soon as it is registered.
        super(true);
        this.state = deviceSettingsReportViewModel;
        this.viewModel = deviceSettingsViewModel;
        this.navController = navHostController;
        this.onBack = onBack;
    }

    @Override
    public final void handleOnBackPressed() {
        DeviceSettingsReportViewModel deviceSettingsReportViewModel = this.state;
        DeviceSettingsReportViewModel.DeviceSettingsReportBottomSheetUIState reportUiState = deviceSettingsReportViewModel.getUiState().getValue();
        if (reportUiState.getState() instanceof DeviceSettingsReportViewModel.ReportSheetState.Show) {
            deviceSettingsReportViewModel.close();
        } else if (!(this.viewModel.getScreenStateFlow().getValue() instanceof DeviceSettingsItem.HomeItem)) {
            this.viewModel.navigateBack();
            this.navController.popBackStack();
        } else {
            this.onBack.invoke();
        }
    }
}
