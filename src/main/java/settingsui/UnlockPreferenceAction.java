package settingsui;

import app.prefs.PreferenceValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;

/** Run when a row's unlock code matched: stores the row as no longer locked (its collapsed key false). */
public final class UnlockPreferenceAction implements Function0<Unit> {
    public final PreferenceValue key;
    public final SettingsExtraFunctionsFragment fragment;

    public UnlockPreferenceAction(PreferenceValue key, SettingsExtraFunctionsFragment fragment) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        key.putBoolean(fragment.requireContext(), false);
        return Unit.INSTANCE;
    }
}
