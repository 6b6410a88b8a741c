/*
 * Sets up the shared pieces of the exit sheet for ExitDialogContent. It remembers a modal sheet
 * state, collects the view model's dismiss-blocked flow with lifecycle awareness, and runs a
 * launched effect that restarts whenever the incoming visibility value changes. It then renders
 * ExitDialogContent under a density whose font scale is forced to 1. ExitDialogThemeContent
 * creates it with the view-model visibility state, a saveable local flag and a composition-bound
 * coroutine scope.
 */
package app.main.ui;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.talririx.fmx.activities.main.MainActivity;
import androidx.compose.ui.unit.DensityKt;

public final class ExitDialogHost implements Function2<Composer, Integer, Unit> {
    public final MainActivity activity;
    public final State<Boolean> isVisible;
    public final CoroutineScope scope;
    public final MutableState<Boolean> visibleState;

    public ExitDialogHost(MutableState visibleState, State isVisible, MainActivity mainActivity, CoroutineScope coroutineScope) {
        this.activity = mainActivity;
        this.isVisible = isVisible;
        this.scope = coroutineScope;
        this.visibleState = visibleState;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2027827516, num.intValue(), -1, "nl.talririx.fmx.activities.main.MainActivity.setUpExitDialogView.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:871)");
            }
            // The argument true skips the partially expanded state, so the sheet moves only
            // between hidden and fully expanded.
            SheetState rememberModalBottomSheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer2, 6, 2);
            int i = MainActivity.REQUEST_CODE_MAIN;
            // The null arguments fall back to the library defaults for lifecycle owner, minimum
            // state and context. The resulting State becomes the dismiss-blocked input of
            // ExitDialogContent.
            State dismissBlockedState = FlowExtKt.collectAsStateWithLifecycle(this.activity.getMainViewModel().exitDialogDismissBlocked, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer2, 0, 7);
            State<Boolean> state = this.isVisible;
            // The current visibility value keys the LaunchedEffect. Each time it flips, the
            // running toggle coroutine is cancelled and a new one starts.
            Boolean value = state.getValue();
            value.booleanValue();
            composer2.startReplaceGroup(-699824356);
            // The toggle is rebuilt when the visibility state, scope, local flag or sheet state
            // object changes, so the effect body always refers to the current objects.
            boolean changed = composer2.changed(state) | composer2.changedInstance(this.scope) | composer2.changed(this.visibleState) | composer2.changed(rememberModalBottomSheetState);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ExitDialogSheetToggle(this.scope, this.isVisible, rememberModalBottomSheetState, this.visibleState, null);
                composer2.updateRememberedValue(rememberedValue);
            }
            Function2 function2 = (Function2) rememberedValue;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(value, function2, composer2, 0);
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // Keeps the screen density but fixes the font scale at 1.0, e.g. density 2.75 with a
            // system font scale of 1.3 becomes 2.75 and 1.0, so text in the sheet ignores the
            // user's font size setting.
            CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(((Density) composer2.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0f)), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-43052540, true, new ExitDialogContent(this.activity, rememberModalBottomSheetState, this.scope, this.visibleState, dismissBlockedState), composer2, 54), composer2, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
