/*
 * Re-enters AppTopContentKt.AppTopContent with the inputs captured at construction. These are the
 * modifier, the five function arguments, both view models and the state holder. On invoke it sets
 * the lowest change bit to force the call and passes everything else through unchanged.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.flow.combine.AppTopContentViewModel;
import nl.talririx.fmx.activities.main.MainViewModel;
import nl.talririx.fmx.activities.main.SignalViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignalContentCall implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 leadingContent;
    /**
     * Despite its name, this is a no-argument function, passed as the third argument.
     */
    public final Function0 shape;
    public final Function1 trailingContent;
    public final Function1 bottomContent;
    public final Function1 topContent;
    public final SignalViewModel signalViewModel;
    /**
     * Named rateState but holds the AppTopContentViewModel itself, which is handed to
     * AppTopContent as is.
     */
    public final AppTopContentViewModel rateState;
    public final MainViewModel.StateHolder stateHolder;
    public final int changedFlags;

    /**
     * The argument order must match AppTopContent; the four Function1 slots share one type, so
     * swapping two of them compiles but passes them to the wrong parameters.
     */
    public SignalContentCall(Modifier.Companion modifier, Function1 leadingContent, Function0 shape, Function1 trailingContent, Function1 bottomContent, Function1 topContent, SignalViewModel signalViewModel, AppTopContentViewModel rateState, MainViewModel.StateHolder stateHolder, int changedFlags) {
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.shape = shape;
        this.trailingContent = trailingContent;
        this.bottomContent = bottomContent;
        this.topContent = topContent;
        this.signalViewModel = signalViewModel;
        this.rateState = rateState;
        this.stateHolder = stateHolder;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // No default mask is passed here; the forced flag word is the last argument.
        AppTopContentKt.AppTopContent(this.modifier, this.leadingContent, this.shape, this.trailingContent, this.bottomContent, this.topContent, this.signalViewModel, this.rateState, this.stateHolder, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
