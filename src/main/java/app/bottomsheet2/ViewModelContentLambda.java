/*
 * Recomposition entry shared by two composables and chosen by kind. Kind 0 calls
 * CountryPickerBottomSheet with a CountryPickerViewModel and a Function2 content slot. Any other
 * kind calls SettingsSoundForcePhoneSpeaker with a SettingsViewModel and a Function1 callback. The
 * view model and content fields are loosely typed, so the creator must pair them with the right
 * kind, or the casts throw on invoke.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.general.SettingsSoundForcePhoneSpeakerKt;
import settings.general.SettingsViewModel;

public final class ViewModelContentLambda implements Function2 {
    public final Function content;
    public final int flags;
    public final Modifier.Companion modifier;
    public final int kind;
    public final ViewModel viewModel;

    public ViewModelContentLambda(Modifier.Companion modifier, ViewModel viewModel, Function content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                // Both branches send the captured flags with the lowest bit set, via
                // updateChangedFlags, and a default mask of 0.
                CountryPickerBottomSheetKt.CountryPickerBottomSheet(this.modifier, (CountryPickerViewModel) this.viewModel, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                return Unit.INSTANCE;
            default:
                SettingsSoundForcePhoneSpeakerKt.SettingsSoundForcePhoneSpeaker(this.modifier, (SettingsViewModel) this.viewModel, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
