/*
 * Destination content for the vibration settings screen. It resolves a Hilt-provided
 * SoundViewModel from the current view model store owner and collects its UI state flow, so new
 * states trigger recomposition. It remembers three callbacks: a bound reference to
 * onVibrationChanged, a SettingsActionHandler on the home view model, and a TopActionTask on the
 * sound view model and Android context. SettingsSoundVibration receives these together with the
 * current state and the dispatcher.
 */
package app.navigation4;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import app.callbacks5.TopActionTask;
import app.talvera.settings.SettingsActionHandler;
import composables.settings.vibration.SettingsSoundVibrationKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.general.SettingsHomeViewModel;
import settings.sound.SoundViewModel;

public final class VibrationSettingsContent implements Function4 {
    public final  SettingsHomeViewModel viewModel;
    public final  Function0 dispatcher;

    public VibrationSettingsContent( Function0 dispatcher,  SettingsHomeViewModel viewModel) {
        this.viewModel = viewModel;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        i = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(979433665, i, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:411)");
        }
        composer.startReplaceableGroup(-550968255);
         // Inside a navigation destination the owner is the back stack entry, so the
         // SoundViewModel is scoped to that entry. If no owner is provided, the screen cannot
         // obtain a view model and fails with IllegalStateException.
         ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 8);
        if (viewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
         // The Hilt factory is what allows the view model to be created with its injected
         // dependencies.
         ViewModelProvider.Factory factoryCreateHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composer, 8);
        composer.startReplaceableGroup(564614654);
         ViewModel viewModelViewModel = app.compose.util.ComposeViewModels.viewModel(SoundViewModel.class, viewModelStoreOwner, null, factoryCreateHiltViewModelFactory, composer, 4168, 0);
        // Two nested replaceable groups were opened above; both are closed here, inner first,
        // before any other group starts.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
         SoundViewModel soundViewModel = (SoundViewModel) viewModelViewModel;
         // The State is read below during composition, so each new value emitted by
         // soundUIStateFlow recomposes this content with the fresh SoundUIState.
         State state = SnapshotStateKt.collectAsState(soundViewModel.soundUIStateFlow, null, composer, 0, 1);
         Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceGroup(-1660199915);
        boolean zChangedInstance = composer.changedInstance( soundViewModel);
        Object objRememberedValue = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
             // Bound to this soundViewModel instance and rebuilt when a different view model is
             // returned; according to its descriptor, onVibrationChanged takes one String.
             ViewModelDispatchFunction viewModelDispatchFunction = new ViewModelDispatchFunction(1,  soundViewModel, SoundViewModel.class, "onVibrationChanged", "onVibrationChanged(Ljava/lang/String;)V", 0);
            composer.updateRememberedValue(viewModelDispatchFunction);
            objRememberedValue = viewModelDispatchFunction;
        }
         KFunction kFunction = (KFunction) objRememberedValue;
        composer.endReplaceGroup();
         SoundViewModel.SoundUIState soundUIState = (SoundViewModel.SoundUIState) state.getValue();
        composer.startReplaceGroup(-1660203960);
        boolean zChangedInstance2 = composer.changedInstance( viewModel);
        Object objRememberedValue2 = composer.rememberedValue();
        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
             // Keyed on the home view model alone, because that is the only object the handler
             // captures; the value 5 is fixed.
             SettingsActionHandler settingsActionHandler = new SettingsActionHandler(viewModel, 5);
            composer.updateRememberedValue(settingsActionHandler);
            objRememberedValue2 = settingsActionHandler;
        }
         Function1 function12 = (Function1) objRememberedValue2;
        composer.endReplaceGroup();
         Function1 function1 = (Function1) kFunction;
        composer.startReplaceGroup(-1660196233);
        // Keyed on both the sound view model and the context, because TopActionTask captures both;
        // a new Context instance yields a new task instead of one holding the old Context.
        boolean zChangedInstance3 = composer.changedInstance( soundViewModel) | composer.changedInstance( context);
        Object objRememberedValue3 = composer.rememberedValue();
        if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
             TopActionTask topActionTask = new TopActionTask(3,  soundViewModel, context);
            composer.updateRememberedValue(topActionTask);
            objRememberedValue3 = topActionTask;
        }
         Function0 function0 = (Function0) objRememberedValue3;
        composer.endReplaceGroup();
        // Defaults mask 1 leaves only the first argument, the null, to its default.
        SettingsSoundVibrationKt.SettingsSoundVibration(null, function12, function1, function0, dispatcher, soundUIState, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
