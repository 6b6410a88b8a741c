/*
 * Serves as one composable body for three unrelated screens, chosen by lambdaId. Branch 0 themes a
 * toast view around a captured ComposeView. Branch 1 themes the test sheet around MainActivity
 * state. Any other value draws the about screen's top bar with the captured callback. Each branch
 * follows the same pattern: read the changed bitmask, and skip the whole group when nothing
 * changed and the composer allows skipping. Otherwise it optionally opens a trace section, emits
 * its content, closes the trace and returns Unit. The captured object must match its branch,
 * because each branch casts it without checking.
 */
package solvotix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.platform.ComposeView;

import parking.topnotification.DestinationSupplier;

import kotlin.Unit;

import app.compose.wrappers2.ThemeKt;

import app.language.LocaleStringResources;

import app.main.ui.TestMeisterSheetHost;

import about.AboutTopBarKt;

import kotlinx.coroutines.CoroutineScope;

import settings.general.HazardReportTypesProvider;

import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow;
import nl.talririx.fmx.activities.main.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaContent implements Function2 {
    /**
     * Selects the branch in invoke; 0 and 1 are specific, and every other value falls through to
     * the about top bar.
     */
    public final int lambdaId;
    /**
     * Single captured value whose expected type depends on lambdaId: a ComposeView, a MainActivity
     * or a Function0.
     */
    public final Object captured;

    public ComposeLambdaContent(Object captured, int lambdaId) {
        this.lambdaId = lambdaId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Object captured = this.captured;
        switch (this.lambdaId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                // The low two bits of changed equal 2 when the inputs are known to be unchanged.
                // Only then, and only if the composer can skip, is the body replaced by
                // skipToGroupEnd. For example, changed = 6 gives 6 & 3 = 2, so a skipping composer
                // skips.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are guarded by the same check, so a section is only
                    // recorded while a trace is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1582843765, changed, -1, "nl.talririx.controllers.activities.solvotix.SolvotixActivity.setupToastView.<anonymous>.<anonymous> (SolvotixActivity.kt:62)");
                    }
                    // Wraps the toast content in the app theme with no explicit dark-theme source.
                    // The lambda is remembered under a fixed key, so recomposition reuses it.
                    ThemeKt.FMXTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-391255173, true, new ToastViewContent((ComposeView) captured), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                // Leaves the previously composed output in place instead of emitting it again.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1006618810, changed, -1, "nl.talririx.fmx.activities.main.MainActivity.setupTestMeisterView.<anonymous>.<anonymous> (MainActivity.kt:1648)");
                    }
                    int i = MainActivity.REQUEST_CODE_MAIN;
                    // Subscribes to the activity's test state flow; the returned State triggers
                    // recomposition on each emission.
                    State state = SnapshotStateKt.collectAsState(((MainActivity) captured).getMainViewModel().getTestMeisterStateFlow(), null, composer, 0, 1);
                    Object[] inputs = new Object[0];
                    // The replace group keeps the remembered initializer in a stable slot. On
                    // first composition the slot is empty, so a DestinationSupplier is created and
                    // stored; later passes reuse it.
                    composer.startReplaceGroup(113897283);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new DestinationSupplier(3);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    // Saves the sheet state across recreation. With no inputs, no key change ever
                    // resets the saved value, and the remembered supplier provides the initial
                    // value.
                    MutableState sheetState = (MutableState) RememberSaveableKt.rememberSaveable(inputs, null, null, (Function0<Object>) remembered, composer, 3072, 6);
                    // Reuses a coroutine scope tied to this composition, so the sheet can launch
                    // work; the scope is built only when the slot is empty.
                    Object rememberedScope = composer.rememberedValue();
                    if (rememberedScope == Composer.Companion.getEmpty()) {
                        rememberedScope = app.main.ui.CompositionScopes.remember(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer), composer);
                    }
                    CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) rememberedScope).getCoroutineScope();
                    // Unlike branch 0, the theme here follows the shared dark-theme flow. The
                    // sheet host receives the sheet state, the collected state, the activity and
                    // the scope.
                    ThemeKt.FMXTheme(DarkThemeFlow.INSTANCE.getDarkThemeFlow(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1896614604, true, new TestMeisterSheetHost(sheetState, state, (MainActivity) captured, coroutineScope), composer, 54), composer, 48, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2033564000, changed, -1, "nl.talririx.fmx.activities.menu.about.AboutHomeScreen.<anonymous> (AboutHomeScreen.kt:98)");
                    }
                    // The title is formatted from the about-screen string, with the localized app
                    // name as its single argument.
                    String title = LocaleStringResources.stringResourceLocaleFormat(nl.talririx.R.string.nav_about, new Object[]{LocaleStringResources.stringResourceLocale(nl.talririx.R.string.app_name, composer, 6)}, composer, 6);
                    composer.startReplaceGroup(1333066393);
                    // Remembered once, so the top bar receives the same callback object on every
                    // recomposition.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new HazardReportTypesProvider(2);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    // The captured Function0 is passed as the second callback, next to the
                    // remembered one.
                    AboutTopBarKt.AboutTopBar(title, false, true, (Function0) remembered, (Function0) captured, composer, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
