/*
 * Composes the navigation settings screen as the body of a navigation destination. Unlike its
 * sibling routes, it gets its main view model during composition: it looks up the current
 * ViewModelStoreOwner, builds a Hilt factory for it and requests a NavigationViewModel, then
 * collects that view model's uiState flow with lifecycle awareness. Three callbacks are remembered
 * in the composition, each rebuilt only when a view model or controller it captures changes. They
 * go to SettingsNavigationScreen together with the current UI state and the captured Function0.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.adapters.FeatureDispatch;
import app.callbacks2.MultiActionHandler;
import app.quaranix.DispatchingLambda;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.flow.StateFlow;
import settings.general.NavigationViewModel;
import settings.general.SettingsHomeViewModel;
import settings.general.SettingsNavigationScreenKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsMainRoute2 implements Function4 {
    public final Function0 repository;
    public final SettingsHomeViewModel signals;
    public final NavHostController navController;

    public SettingsMainRoute2(NavHostController navHostController, Function0 coroutineAction, SettingsHomeViewModel settingsHomeViewModel) {
        this.repository = coroutineAction;
        this.signals = settingsHomeViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-466618197, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:171)");
        }
        // The outer replaceable group wraps the whole view model lookup and is closed only after
        // the inner group, so the two end calls below must stay in that order.
        $composer.startReplaceableGroup(-550968255);
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, 8);
        // Without a store owner in the composition there is nowhere to scope the view model, so
        // composition fails here with IllegalStateException.
        if (current == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory = HiltViewModelKt.createHiltViewModelFactory(current, $composer, 8);
        $composer.startReplaceableGroup(564614654);
        ViewModel viewModel = app.compose.util.ComposeViewModels.viewModel(NavigationViewModel.class, current, null, defaultViewModelProviderFactory, $composer, 4168, 0);
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        NavigationViewModel navigationVm = (NavigationViewModel) viewModel;
        // Collects uiState into Compose State; the trailing nulls take the library defaults, so
        // collection follows the composition's lifecycle owner and pauses while that lifecycle is
        // below STARTED.
        State navUiState$delegate = FlowExtKt.collectAsStateWithLifecycle((StateFlow) navigationVm.uiState, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, $composer, 0, 7);
        SettingsHomeViewModel settingsHomeViewModel = this.signals;
        $composer.startReplaceGroup(-1660501005);
        boolean changedInstance = $composer.changedInstance(navigationVm);
        Object rememberedValue = $composer.rememberedValue();
        // Callback bound to the navigation view model, kept across recompositions and rebuilt only
        // if a different NavigationViewModel instance comes back.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MultiActionHandler(navigationVm, 5);
            $composer.updateRememberedValue(rememberedValue);
        }
        $composer.endReplaceGroup();
        Function1 function1 = (Function1) rememberedValue;
        $composer.startReplaceGroup(-1660507128);
        boolean changedInstance2 = $composer.changedInstance(settingsHomeViewModel);
        Object rememberedValue2 = $composer.rememberedValue();
        // The FeatureDispatch callback is cached the same way, keyed on the home view model alone.
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new FeatureDispatch(settingsHomeViewModel, 2);
            $composer.updateRememberedValue(rememberedValue2);
        }
        $composer.endReplaceGroup();
        Function1 function12 = (Function1) rememberedValue2;
        $composer.startReplaceGroup(-1660493308);
        // The non-short-circuit | makes both checks run every time; each changedInstance call
        // compares and records its own slot, so skipping one would misalign later slot reads. The
        // callback is rebuilt if either the home view model or the controller changes.
        boolean changedInstance3 = $composer.changedInstance(settingsHomeViewModel) | $composer.changedInstance(this.navController);
        Object rememberedValue3 = $composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new DispatchingLambda(1, settingsHomeViewModel, this.navController);
            $composer.updateRememberedValue(rememberedValue3);
        }
        $composer.endReplaceGroup();
        // The state value is read here, so a new uiState emission recomposes this body and passes
        // the fresh NavigationUIState; the two leading nulls leave those parameters to the
        // screen's defaults.
        SettingsNavigationScreenKt.SettingsNavigationScreen(null, null, (NavigationViewModel.NavigationUIState) navUiState$delegate.getValue(), function1, function12, this.repository, (Function1) rememberedValue3, $composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
