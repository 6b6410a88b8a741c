/*
 * Recomposition entry for the map-style settings sheet. When invoked with a composer, it calls
 * SettingsMapStyleBottomSheet again with the modifier, the two view models and the sheet item
 * content captured at construction. The incoming changed argument is only checked to be an
 * Integer. The flags actually passed are the captured ones with the lowest bit set, run through
 * updateChangedFlags.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import settings.advanced.ExtraSettingsViewModel;

public final class BottomSheetHostLambda implements Function2 {
    public final ExtraSettingsViewModel content;
    public final int changedFlags;
    public final Modifier.Companion modifier;
    public final SettingsMapStyleViewModel viewModel;
    public final ComposableLambda sheetItem;

    public BottomSheetHostLambda(Modifier.Companion modifier, SettingsMapStyleViewModel viewModel, ExtraSettingsViewModel content, ComposableLambda sheetItem, int changedFlags) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.content = content;
        this.sheetItem = sheetItem;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        SettingsMapStyleBottomSheetKt.SettingsMapStyleBottomSheet(this.modifier, this.viewModel, this.content, (Function2) this.sheetItem, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
