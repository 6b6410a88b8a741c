/*
 * Handles the red button by reading the right report type from the current
 * DeviceSettingsReportUIState and asking the bottom-sheet view model to show it. It passes along
 * the fixed event name, the deviceTwoRightButton preference key and a PendingAction of kind 0
 * built from the context and the report view model.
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

public final class RedButtonClickHandler implements Function0<Unit> {

    /**
     * A DeviceSettingsReportViewModel from a different package than manager's type; its show
     * method receives the report type and callback.
     */
    public final app.bottomsheet2.DeviceSettingsReportViewModel analytics;
    public final State uiState;
    public final DeviceSettingsReportViewModel manager;
    public final Context context;

    public RedButtonClickHandler(app.bottomsheet2.DeviceSettingsReportViewModel analytics, State uiState, DeviceSettingsReportViewModel manager, Context context) {
        this.analytics = analytics;
        this.uiState = uiState;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        // The state is read at click time, so whichever right report is current then is the one
        // shown.
        DeviceReportTypes deviceReportTypes = ((DeviceSettingsReportViewModel.DeviceSettingsReportUIState) this.uiState.getValue()).getRightReport();
        PreferenceValue preferenceValue = PreferenceKeys.deviceTwoRightButton;
        // PendingAction takes the context before the manager, the reverse of the blue button's
        // AlertCallback2.
        PendingAction pendingAction = new PendingAction(0, this.context, this.manager);
        this.analytics.show(deviceReportTypes, "Talririx_two_changed_red_button", preferenceValue, pendingAction);
        return Unit.INSTANCE;
    }
}
