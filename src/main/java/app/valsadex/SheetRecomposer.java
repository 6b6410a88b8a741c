/*
 * Stores the arguments of one BumpyRoadWarningContent call and replays them when Compose
 * recomposes the scope. Unlike the other recompose holders, it keeps no defaults mask, since that
 * call takes only a changed mask.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.navigation4.SettingToggleCallback;

import kotlin.Unit;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recompose lambda: re-runs [BumpyRoadWarningContent] with the captured arguments.
 */
public final class SheetRecomposer implements Function2 {
    public final Function2 header;
    public final SettingToggleCallback warningData;
    public final Function2 footer;
    public final WarningsSettingsViewModel.BasicWarningUIState signalScreen;
    public final Function3 contentState;
    public final Function1 onDismiss;
    /**
     * Changed mask of the original call; the replay sets its low bit.
     */
    public final int $$changed;
    public final Modifier.Companion modifier;

    public SheetRecomposer(Modifier.Companion modifier, Function2 header, Function3 contentState, Function2 footer, Function1 onDismiss, SettingToggleCallback warningData, WarningsSettingsViewModel.BasicWarningUIState signalScreen, int changed) {
        this.modifier = modifier;
        this.header = header;
        this.contentState = contentState;
        this.footer = footer;
        this.onDismiss = onDismiss;
        this.warningData = warningData;
        this.signalScreen = signalScreen;
        this.$$changed = changed;
    }

    /**
     * The changed value handed in is read and dropped.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The fields go back in the constructor's order: modifier, header, contentState, footer,
        // onDismiss, warningData, signalScreen. The composer is the only fresh input, and the
        // flags are the captured mask with bit 0 set, passed through updateChangedFlags.
        BumpyRoadWarningSettingsKt.BumpyRoadWarningContent(this.modifier, this.header, this.contentState, this.footer, this.onDismiss, this.warningData, this.signalScreen, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
