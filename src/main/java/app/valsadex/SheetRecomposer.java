package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.navigation4.SettingToggleCallback;

import la.c0_2;

import settings.warnings.WarningsSettingsViewModel;

import za.l;
import za.p_2;
import za.q_2;

/**
 * Recompose lambda: re-runs [BumpyRoadWarningContent] with the captured arguments.
 */
public final class SheetRecomposer implements p_2 {
    public final p_2 header;
    public final SettingToggleCallback warningData;
    public final p_2 footer;
    public final WarningsSettingsViewModel.BasicWarningUIState signalScreen;
    public final q_2 contentState;
    public final l onDismiss;
    /**
     * These are the change flags of the original call, kept so the restart can reuse them.
     */
    public final int $$changed;
    public final Modifier.Companion modifier;

    public SheetRecomposer(Modifier.Companion modifier, p_2 header, q_2 contentState, p_2 footer, l onDismiss, SettingToggleCallback warningData, WarningsSettingsViewModel.BasicWarningUIState signalScreen, int changed) {
        this.modifier = modifier;
        this.header = header;
        this.contentState = contentState;
        this.footer = footer;
        this.onDismiss = onDismiss;
        this.warningData = warningData;
        this.signalScreen = signalScreen;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The restart's own changed argument is ignored. The captured flags get their low bit set,
        // which forces the content to run again instead of skipping.
        BumpyRoadWarningSettingsKt.BumpyRoadWarningContent(this.modifier, this.header, this.contentState, this.footer, this.onDismiss, this.warningData, this.signalScreen, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return c0_2.a;
    }
}
