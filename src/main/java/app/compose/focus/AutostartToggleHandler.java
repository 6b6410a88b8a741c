/*
 * Switch handler for the focus mode autostart setting. When the feature is enabled, it saves the
 * new checked state, mirrors it in the view model and logs it to analytics. Otherwise it hands
 * control to onDisabled and ignores the value.
 */
package app.compose.focus;

import kotlin.jvm.functions.Function0;

import app.notification.PreferenceKeys;

import kotlin.Pair;

import kotlin.Unit;

import text.Analytics;

import kotlin.jvm.functions.Function1;

public final class AutostartToggleHandler implements Function1 {
    public final boolean enabled;
    public final FocusModeViewModel holder;
    public final Function0 onDisabled;

    public AutostartToggleHandler(boolean enabled, FocusModeViewModel focusModeViewModel, Function0 onDisabled) {
        this.enabled = enabled;
        this.holder = focusModeViewModel;
        this.onDisabled = onDisabled;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        boolean checked = bool.booleanValue();
        if (this.enabled) {
            FocusModeViewModel focusModeViewModel = this.holder;
            // The preference write, the view-model update and the analytics event all use the same
            // checked value. Unchecking, for example, writes false and logs enable="false".
            PreferenceKeys.hudAutostart.putBoolean(focusModeViewModel.application, checked);
            focusModeViewModel.isFeatureAvailable.setValue(bool);
            Analytics.logEvent(focusModeViewModel.application, "focus_mode_settings_autostart", new Pair("enable", String.valueOf(checked)));
        } else {
            this.onDisabled.invoke();
        }
        return Unit.INSTANCE;
    }
}
