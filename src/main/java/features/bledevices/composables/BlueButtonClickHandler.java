/*
 * Handles the blue button by reading the left report type from the current
 * DeviceSettingsReportUIState and asking the bottom-sheet view model to show it. It passes along
 * the fixed event name, the deviceTwoLeftButton preference key and an AlertCallback2 of kind 0
 * built over the report view model and the context.
 */
package features.bledevices.composables;

import android.content.Context;

import androidx.compose.runtime.State;

import app.ble.warnings.DeviceSettingsReportViewModel;
import app.notification.PreferenceKeys;
import app.prefs.PreferenceValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.features.bledevices.models.enums.DeviceReportTypes;

public final class BlueButtonClickHandler implements Function0<Unit> {

    /**
     * A DeviceSettingsReportViewModel from a different package than manager's type; its show
     * method receives the report type and callback.
     */
    public final app.bottomsheet2.DeviceSettingsReportViewModel analytics;
    public final State uiState;
    public final DeviceSettingsReportViewModel manager;
    public final Context context;

    public BlueButtonClickHandler(app.bottomsheet2.DeviceSettingsReportViewModel analytics, State uiState, DeviceSettingsReportViewModel manager, Context context) {
        this.analytics = analytics;
        this.uiState = uiState;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        // The state is read when the button is clicked, so the current left report is shown rather
        // than the one present when the handler was built.
        DeviceReportTypes deviceReportTypes = ((DeviceSettingsReportViewModel.DeviceSettingsReportUIState) this.uiState.getValue()).getLeftReport();
        PreferenceValue preferenceValue = PreferenceKeys.deviceTwoLeftButton;
        AlertCallback2 alertCallback2 = new AlertCallback2(0, this.manager, this.context);
        this.analytics.show(deviceReportTypes, "Talririx_two_changed_blue_button", preferenceValue, alertCallback2);
        return Unit.INSTANCE;
    }
}
