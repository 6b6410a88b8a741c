/*
 * Hosts the test panel sheet in the same way ExitDialogHost hosts the exit sheet. It remembers a
 * modal sheet state with a change-confirmation callback, and it restarts a toggle coroutine
 * whenever the incoming show value changes. It renders TestMeisterSheetContent under a density
 * with font scale 1. The show state, local open flag and coroutine scope come from the constructor
 * and are shared with the toggle and the content.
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

import norsavex.SwitchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nl.talririx.fmx.activities.main.MainActivity;
import androidx.compose.ui.unit.DensityKt;

public final class TestMeisterSheetHost implements Function2<Composer, Integer, Unit> {
    public final State<Boolean> showState;
    public final CoroutineScope scope;
    public final MainActivity activity;
    public final MutableState<Boolean> sheetOpen;

    public TestMeisterSheetHost(MutableState<Boolean> sheetOpen, State<Boolean> showState, MainActivity mainActivity, CoroutineScope coroutineScope) {
        this.showState = showState;
        this.scope = coroutineScope;
        this.sheetOpen = sheetOpen;
        this.activity = mainActivity;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // When the low two bits of num equal 2 and the composer may skip, this whole host is
        // skipped; e.g. num 2 skips while num 3 composes.
        if ((num.intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1896614604, num.intValue(), -1, "nl.talririx.fmx.activities.main.MainActivity.setupTestMeisterView.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1655)");
            }
            composer2.startReplaceGroup(-1431047505);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The confirmation callback has no keys, so one instance serves every recomposition
            // and the sheet state is never handed a new lambda.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new SwitchLambda(4);
                composer2.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composer.endReplaceGroup();
            // The argument true skips the partially expanded state. The sheet state consults the
            // remembered callback before it accepts a new value.
            SheetState rememberModalBottomSheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, function1, composer2, 54, 0);
            State<Boolean> state = this.showState;
            // The current show value is the LaunchedEffect key, so a change cancels the running
            // toggle and launches TestMeisterSheetToggle anew.
            Boolean value = state.getValue();
            value.booleanValue();
            composer2.startReplaceGroup(-1431044943);
            // Any change to the show state, scope, open flag or sheet state object rebuilds the
            // toggle, so the effect uses the current objects.
            boolean changed = composer2.changed(state) | composer2.changedInstance(this.scope);
            MutableState<Boolean> mutableState = this.sheetOpen;
            boolean changed2 = changed | composer2.changed(mutableState) | composer2.changed(rememberModalBottomSheetState);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new TestMeisterSheetToggle(this.scope, state, rememberModalBottomSheetState, mutableState, null);
                composer2.updateRememberedValue(rememberedValue2);
            }
            Function2 function2 = (Function2) rememberedValue2;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(value, function2, composer2, 0);
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // Density keeps its value while font scale becomes 1.0, e.g. 3.0 at font scale 0.85
            // becomes 3.0 at 1.0. Key 1666203532 ties the content lambda to its trace entry in
            // TestMeisterSheetContent.
            CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(((Density) composer2.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0f)), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1666203532, true, new TestMeisterSheetContent(rememberModalBottomSheetState, mutableState, this.activity), composer2, 54), composer2, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
