/*
 * Outermost composable of the exit dialog chain. It collects the view model's showExitDialog flow,
 * creates a saveable local visibility flag and a coroutine scope tied to this composition, and
 * wraps ExitDialogHost in FMXTheme, which is driven by the dark theme flow. ExitDialogHost then
 * builds the sheet state, and ExitDialogContent draws the sheet.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.wrappers2.ThemeKt;
import app.cits.SpeedAdviceFactory;
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow;
import nl.talririx.fmx.activities.main.MainActivity;

public final class ExitDialogThemeContent implements Function2<Composer, Integer, Unit> {
    public final MainActivity activity;

    public ExitDialogThemeContent(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1311987062, num.intValue(), -1, "nl.talririx.fmx.activities.main.MainActivity.setUpExitDialogView.<anonymous>.<anonymous> (MainActivity.kt:865)");
            }
            int i = MainActivity.REQUEST_CODE_MAIN;
            // collectAsState keeps collecting regardless of lifecycle, unlike the dismiss-blocked
            // flow that ExitDialogHost collects.
            State collectAsState = SnapshotStateKt.collectAsState(this.activity.getMainViewModel().showExitDialog, null, composer2, 0, 1);
            Object[] objArr = new Object[0];
            composer2.startReplaceGroup(-440563569);
            Object rememberedValue = composer.rememberedValue();
            // The initializer has no keys, so it is created once for this composition and never
            // replaced.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SpeedAdviceFactory(3);
                composer2.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // With an empty input array the saved value is never reset by changed inputs, and it
            // is restored from saved instance state after recreation.
            MutableState<Boolean> mutableState = (MutableState<Boolean>) RememberSaveableKt.rememberSaveable(objArr, null, null, (Function0<Object>) function0, composer2, 3072, 6);
            Object rememberedValue2 = composer.rememberedValue();
            // The scope is remembered once. The canceller cancels it when it leaves the
            // composition, which ends any coroutines started in it.
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = app.main.ui.CompositionScopes.remember(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer2), composer2);
            }
            // The host lambda key -2027827516 matches the trace key used inside ExitDialogHost.
            ThemeKt.FMXTheme(DarkThemeFlow.INSTANCE.getDarkThemeFlow(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-2027827516, true, new ExitDialogHost(mutableState, collectAsState, this.activity, ((CompositionScopedCoroutineScopeCanceller) rememberedValue2).getCoroutineScope()), composer2, 54), composer2, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
