/*
 * Switch handler for turning focus mode on or off. When enabled, it saves the checked state to the
 * hudActivated preference and mirrors it in the view model's isFocusModeEnabled. Otherwise it
 * calls onDisabled and drops the value.
 */
package app.compose.focus;

import kotlin.jvm.functions.Function0;

import app.notification.PreferenceKeys;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ToggleCheckedHandler implements Function1 {
    public final boolean enabled;
    public final FocusModeViewModel holder;
    public final Function0 onDisabled;

    public ToggleCheckedHandler(boolean enabled, FocusModeViewModel focusModeViewModel, Function0 onDisabled) {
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
            // Unlike the autostart handler, this one logs no analytics event. The preference is
            // written before the observable value changes.
            PreferenceKeys.hudActivated.putBoolean(focusModeViewModel.application, checked);
            focusModeViewModel.isFocusModeEnabled.setValue(bool);
        } else {
            this.onDisabled.invoke();
        }
        return Unit.INSTANCE;
    }
}
