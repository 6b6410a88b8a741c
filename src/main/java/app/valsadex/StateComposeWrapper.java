/*
 * Stores the full argument list of a SettingsWarningsAnimal call so the Compose runtime can repeat
 * the call on recomposition by invoking this object with a composer. The modifier, two composable
 * slots, signal-change, navigation and plain callbacks, toggle callback, basic warning state and
 * enabled flag go back in constructor order, then the composer and the updated flags. Every
 * captured value is final, so each rerun receives the same references that were stored when the
 * object was built.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import app.navigation4.SettingToggleCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import settings.warnings.WarningsSettingsViewModel;

/* Restart lambda that calls SettingsWarningsAnimal again with the captured arguments. */
public final class StateComposeWrapper implements Function2 {
    public final Modifier.Companion modifier;
    public final Function2 content;
    public final Function2 settingsText;
    public final Function3 onSignalChange;
    public final Function1 onNavigate;
    public final Function0 action;
    public final SettingToggleCallback toggleCallback;
    public final WarningsSettingsViewModel.BasicWarningUIState state;
    public final boolean enabled;
    public final int changed;

    public StateComposeWrapper(Modifier.Companion modifier, Function2 content, Function2 settingsText, Function3 onSignalChange, Function1 onNavigate, Function0 action, SettingToggleCallback toggleCallback, WarningsSettingsViewModel.BasicWarningUIState state, boolean enabled, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.settingsText = settingsText;
        this.onSignalChange = onSignalChange;
        this.onNavigate = onNavigate;
        this.action = action;
        this.toggleCallback = toggleCallback;
        this.state = state;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit forces the repeated call, and updateChangedFlags adapts the
        // stored bits. Only the composer is taken from the runtime's two arguments.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsWarningsAnimalKt.SettingsWarningsAnimal(this.modifier, this.content, this.settingsText, this.onSignalChange, this.onNavigate, this.action, this.toggleCallback, this.state, this.enabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
