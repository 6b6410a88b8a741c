/*
 * Builds the top-level composition for the attribution view and renders AttributionViewComposable
 * inside the app theme. It gathers three inputs: the activity's attribution flag, a saved sheet
 * flag and a coroutine scope bound to the composition. The attribution flag comes from the view
 * model's showAttribution flow. The saved state holder, the collected state, the activity and the
 * scope are handed together to AttributionViewComposable, which uses them to drive the sheet.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow;
import nl.talririx.fmx.activities.main.MainActivity;
import app.compose.wrappers2.ThemeKt;
import app.navigation.factories.LicensePlateStateSupplier;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AttributionViewHost implements Function2 {
    public final MainActivity activity;

    public AttributionViewHost(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1680951513, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpAttributionView.<anonymous>.<anonymous> (MainActivity.kt:934)");
            }
            int requestCode = MainActivity.REQUEST_CODE_MAIN;
            MainActivity activity = this.activity;
            // Collection follows the lifecycle, so no values are gathered while the activity is
            // below the started state.
            State collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle((StateFlow) activity.getMainViewModel().showAttribution, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            
            Object[] objArr = new Object[0];
            composer.startReplaceGroup(2124921526);
            Object obj3 = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The initializer is created once, on the first composition, and kept for later
            // recompositions.
            if (obj3 == companion.getEmpty()) {
                obj3 = new LicensePlateStateSupplier(4);
                composer.updateRememberedValue(obj3);
            }
            Function0 function0 = (Function0) obj3;
            composer.endReplaceGroup();
            // An empty key array means the value is never reset by key changes. It survives
            // recomposition and is restored from saved instance state after the activity is
            // recreated.
            MutableState rememberSaveable = (MutableState) RememberSaveableKt.rememberSaveable(objArr, null, null, (Function0<Object>) function0, composer, 3072, 6);

            // Scope bound to the composition, created once and then remembered
            Object obj4 = composer.rememberedValue();
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (obj4 == companion.getEmpty()
                    ? app.main.ui.CompositionScopes.remember(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer),
                    composer) : obj4)).getCoroutineScope();

            DarkThemeFlow darkThemeFlow = DarkThemeFlow.INSTANCE;
            // AppTheme receives the shared dark theme flow rather than a fixed value. The
            // attribution content is its child lambda, remembered under a fixed key so the same
            // lambda instance is reused across recompositions.
            ThemeKt.AppTheme(darkThemeFlow.getDarkThemeFlow(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(964733919, true, new AttributionViewComposable(rememberSaveable, collectAsStateWithLifecycle, activity, coroutineScope), composer, 54), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
