/*
 * Sets up the onboarding navigation host. It remembers a navigation controller and a
 * composition-scoped coroutine scope, remembers the four screen transition lambdas once, and
 * remembers a DashNavGraphBuilder that defines the destinations. NavHost then receives the
 * controller, the serializer object as its start destination, the transitions and the builder. The
 * builder is rebuilt only when the controller, activity, onboarding flag or scope changes, so the
 * graph is otherwise reused across recompositions.
 */
package nl.talririx.features.dash.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import app.dash.callbacks.NavHostLambda;

import app.dash.callbacks.SemanticsNegateLambda;

import app.dash.callbacks.DashNavGraphBuilder;
import app.dash.callbacks.OnboardingScreenSerializer;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DashOnboardingNavHost implements Function2 {
    public final DashOnboardingActivity activity;
    /**
     * Passed to the graph builder; a different value rebuilds it.
     */
    public final boolean showOnboarding;

    public DashOnboardingNavHost(DashOnboardingActivity dashOnboardingActivity, boolean showOnboarding) {
        this.activity = dashOnboardingActivity;
        this.showOnboarding = showOnboarding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole body when the low two bits of the changed mask are 2 and skipping is
        // allowed. For example, a mask of 2 gives 2 & 3 = 2, so the previous NavHost stays in
        // place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1759676513, intValue, -1, "nl.talririx.features.dash.onboarding.DashOnboardingActivity.onCreate.<anonymous>.<anonymous> (DashOnboardingActivity.kt:51)");
            }
            // Remembered by the navigation library, so the same controller survives recomposition;
            // the empty array adds no extra navigators.
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
            Object rememberedScope = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // On first composition the slot is Empty, so a new scope is made from the composition
            // with an empty coroutine context. Later passes reuse the stored canceller and take
            // its scope, so everything launched from it shares one scope tied to this composition.
            final CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (rememberedScope == companion.getEmpty()
                    ? app.main.ui.CompositionScopes.remember(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer), composer)
                    : rememberedScope)).getCoroutineScope();
            OnboardingScreenSerializer onboardingScreenSerializer = OnboardingScreenSerializer.INSTANCE;
            // The four transition lambdas capture nothing that changes, so each is stored once and
            // never rebuilt.
            composer.startReplaceGroup(619960569);
            Object rememberedEnter = composer.rememberedValue();
            if (rememberedEnter == companion.getEmpty()) {
                rememberedEnter = new NavHostLambda(0);
                composer.updateRememberedValue(rememberedEnter);
            }
            Function1 enterTransition = (Function1) rememberedEnter;
            composer.endReplaceGroup(); composer.startReplaceGroup(619964536); Object rememberedExit = composer.rememberedValue();
            if (rememberedExit == companion.getEmpty()) {
                rememberedExit = new NavHostLambda(10);
                composer.updateRememberedValue(rememberedExit);
            }
            Function1 exitTransition = (Function1) rememberedExit;
            composer.endReplaceGroup(); composer.startReplaceGroup(619968599); Object rememberedPopEnter = composer.rememberedValue();
            if (rememberedPopEnter == companion.getEmpty()) {
                rememberedPopEnter = new SemanticsNegateLambda(0);
                composer.updateRememberedValue(rememberedPopEnter);
            }
            Function1 popEnterTransition = (Function1) rememberedPopEnter;
            composer.endReplaceGroup(); composer.startReplaceGroup(619972600); Object rememberedPopExit = composer.rememberedValue();
            if (rememberedPopExit == companion.getEmpty()) {
                rememberedPopExit = new NavHostLambda(3);
                composer.updateRememberedValue(rememberedPopExit);
            }
            Function1 popExitTransition = (Function1) rememberedPopExit;
            composer.endReplaceGroup();
            composer.startReplaceGroup(619978892);
            // The | operator keeps all four change checks running so each records its value. The
            // boolean uses changed because it is a primitive; the others compare instances.
            boolean inputsChanged = composer.changedInstance(navController) | composer.changedInstance(this.activity) | composer.changed(this.showOnboarding) | composer.changedInstance(coroutineScope);
            final DashOnboardingActivity dashOnboardingActivity = this.activity;
            final boolean showOnboarding = this.showOnboarding;
            Object rememberedBuilder = composer.rememberedValue();
            if (inputsChanged || rememberedBuilder == companion.getEmpty()) {
                // Captures the current values of all four inputs, which is why a change to any of
                // them must rebuild it.
                rememberedBuilder = new DashNavGraphBuilder(navController, dashOnboardingActivity, showOnboarding, coroutineScope);
                composer.updateRememberedValue(rememberedBuilder);
            }
            Function1 builder = (Function1) rememberedBuilder;
            composer.endReplaceGroup();
            // The serializer object goes in the start-destination position, and the remembered
            // transitions and graph builder follow in their own parameter slots.
            NavHostKt.NavHost(navController, onboardingScreenSerializer, null, null, null, null, enterTransition, exitTransition, popEnterTransition, popExitTransition, null, builder, composer, 920125488, 0, 1084);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
