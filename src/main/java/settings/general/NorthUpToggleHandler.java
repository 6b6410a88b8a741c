/*
 * Switch handler for the north-always-up map setting. If the gating State is false, it only calls
 * the fallback action. Otherwise it saves the new value, logs an analytics event and updates the
 * view model's state.
 */
package settings.general;

import androidx.compose.runtime.State;

import app.core.AppPrefs;

import kotlin.Pair;

import kotlin.Unit;

import text.Analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NorthUpToggleHandler implements Function1 {
    public final State onDismiss;
    public final Function0 model;
    public final MapViewViewModel state;

    public NorthUpToggleHandler(Function0 model, MapViewViewModel mapViewViewModel, State state) {
        this.model = model;
        this.state = mapViewViewModel;
        this.onDismiss = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        boolean booleanValue = bool.booleanValue();
        // The stored preference and the view model change only when onDismiss reads true.
        // Otherwise the toggle value is dropped and only model runs.
        if (!((Boolean) this.onDismiss.getValue()).booleanValue()) {
            this.model.invoke();
        } else {
            MapViewViewModel viewModel = this.state;
            // The value is saved first, then logged, then published to the view model state, so
            // observers see a value that is already stored.
            AppPrefs.automaticNorthAlwaysUpMap.putBoolean(viewModel.application, booleanValue);
            Analytics.logEvent(viewModel.application, "settings_mapview_action_toggle_north_always_up_enabled", new Pair("value", String.valueOf(booleanValue)));
            viewModel._isAlwaysNorthEnabledState.setValue(bool);
        }
        return Unit.INSTANCE;
    }
}
