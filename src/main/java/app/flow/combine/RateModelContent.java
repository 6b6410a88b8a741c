/*
 * Restart callback for NavigationViewKt.navigationView. It holds the modifier, the content-type
 * supplier, the select and dismiss handlers, the current instruction, the overlay mode, the signal
 * and rate models, and the caller's change flags, all final and set once. Each time Compose
 * restarts the scope, the typed invoke replays the call with these values and the composer it
 * receives. The view is therefore recomposed with the inputs of its last composition.
 */
package app.flow.combine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.model.NavigationInstruction;

import nl.talririx.fmx.activities.main.MainViewModel;
import nl.talririx.fmx.activities.main.SignalViewModel;

public final class RateModelContent implements Function2 {
    public final Function0 $contentType;
    public final Modifier $modifier;
    public final Function1 $onDismiss;
    public final Function1 $onSelect;
    public final NavigationInstruction $signal;
    /**
     * Despite its name, $style holds the overlay mode, $state holds the signal model and
     * $updateSample holds the rate model.
     */
    public final MainViewModel.OverlayMode $style;
    public final SignalViewModel.SignalModel $state;
    public final SignalViewModel.RateModel $updateSample;
    public final int $$changed;

    public RateModelContent(Modifier modifier, Function0 contentType, Function1 onSelect, Function1 onDismiss, NavigationInstruction signal, MainViewModel.OverlayMode overlayMode, SignalViewModel.SignalModel signalModel, SignalViewModel.RateModel rateModel, int changed) {
        this.$modifier = modifier;
        this.$contentType = contentType;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$signal = signal;
        this.$style = overlayMode;
        this.$state = signalModel;
        this.$updateSample = rateModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer applyTextStyle, int changed) {
        // The arguments go out in constructor order, then the composer, then the flags with bit 0
        // set so the restarted call is not skipped.
        NavigationViewKt.navigationView(this.$modifier, this.$contentType, this.$onSelect, this.$onDismiss, this.$signal, this.$style, this.$state, this.$updateSample, applyTextStyle, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
