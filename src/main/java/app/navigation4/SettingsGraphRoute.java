/*
 * Builds the sound settings screen for one navigation destination. invoke gets a SoundViewModel
 * from the current ViewModelStoreOwner through a Hilt factory and collects its sound UI state. It
 * wraps nine of the view model's methods as cached function references and adds two callbacks
 * built on the settings home view model and the nav controller. All of these go, by position and
 * together with the stored callback, to SettingsSound. The fields are set in the constructor and
 * reused on every composition.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import settings.general.SettingsHomeViewModel;
import settings.sound.SettingsSoundKt;
import settings.sound.SoundViewModel;
import app.autostart.HudUpdateHandler;
import app.autostart.PreferenceUpdateHandler;
import app.autostart.AppStartAction;
import app.parking.notification.TopNotificationFunctions;
import norsavex.ActionCallback2;
import app.pro.pricing.DispatchingLambda;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphRoute implements Function4 {
    public final SettingsHomeViewModel settingsNavigator;
    public final NavHostController navController;
    /**
     * No-argument callback passed unchanged to SettingsSound as its thirteenth argument; the
     * screen decides when to call it.
     */
    public final Function0 settingsCallbacks;

    public SettingsGraphRoute(NavHostController navHostController, Function0 coroutineAction, SettingsHomeViewModel settingsHomeViewModel) {
        this.settingsNavigator = settingsHomeViewModel;
        this.navController = navHostController;
        this.settingsCallbacks = coroutineAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object obj5;
        Object obj6;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The first two arguments must not be null. The fourth is the change bitmask and is used
        // only for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int i = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-42258962, i, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:216)");
        }
        // Two replaceable groups are nested around the view model lookup. They are closed by the
        // two endReplaceableGroup calls in reverse order; without that, the composer's group stack
        // would be unbalanced.
        composer.startReplaceableGroup(-550968255);
        // The owner comes from the composition local. If no owner is provided there is nowhere to
        // store the view model, so the code stops at once with IllegalStateException.
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 8);
        if (current == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        Class cls = SoundViewModel.class;
        // The Hilt factory lets SoundViewModel receive injected dependencies. Because the lookup
        // uses no key and the same owner, each composition under that owner gets the same stored
        // instance instead of a new one.
        ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, composer, 8);
        composer.startReplaceableGroup(564614654);
        ViewModel viewModel = app.compose.util.ComposeViewModels.viewModel(cls, current, (String) null, createHiltViewModelFactory, composer, 4168, 0);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        SoundViewModel soundViewModel = (SoundViewModel) viewModel;
        // collectAsState turns soundUIStateFlow into Compose state, so each new emission
        // recomposes this block. The value is read later, just before the screen call.
        State collectAsState = SnapshotStateKt.collectAsState(soundViewModel.soundUIStateFlow, (CoroutineContext) null, composer, 0, 1);
        // Each of the nine groups that follow caches one function reference bound to
        // soundViewModel. A group rebuilds its reference only on the first composition or when the
        // view model instance changes, so the callbacks passed to SettingsSound keep the same
        // identity between recompositions.
        composer.startReplaceGroup(-1660451144);
        boolean changedInstance = composer.changedInstance(soundViewModel);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // The descriptor (Z)V means one boolean argument and no result, which matches the
            // later cast to Function1.
            obj5 = new TtsPreferenceToggleFunction(1, soundViewModel, SoundViewModel.class, "onSystemVolumeChanged", "onSystemVolumeChanged(Z)V", 0);
            composer.updateRememberedValue(obj5);
        } else {
            obj5 = rememberedValue;
        }
        KFunction filterSheetAction = (KFunction) obj5;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660448778);
        boolean changedInstance2 = composer.changedInstance(soundViewModel);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // The descriptor ()V means no arguments, so this reference is passed to the screen as
            // Function0.
            obj6 = new TtsInstallIntentFunction(0, soundViewModel, SoundViewModel.class, "OnInstallTTSClicked", "OnInstallTTSClicked()V", 0);
            composer.updateRememberedValue(obj6);
        } else {
            obj6 = rememberedValue2;
        }
        KFunction filterSheetAction2 = (KFunction) obj6;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660446388);
        boolean changedInstance3 = composer.changedInstance(soundViewModel);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            // setVolume takes one float, per the descriptor (F)V, and is passed as Function1.
            rememberedValue3 = new HudUpdateHandler(1, soundViewModel, SoundViewModel.class, "setVolume", "setVolume(F)V", 0, 1);
            composer.updateRememberedValue(rememberedValue3);
        }
        KFunction filterSheetAction3 = (KFunction) rememberedValue3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660443906);
        boolean changedInstance4 = composer.changedInstance(soundViewModel);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
            // This reference takes one String argument.
            rememberedValue4 = new PreferenceUpdateHandler(1, soundViewModel, SoundViewModel.class, "onRelativeVolumeTypeChanged", "onRelativeVolumeTypeChanged(Ljava/lang/String;)V", 0, 1);
            composer.updateRememberedValue(rememberedValue4);
        }
        KFunction filterSheetAction4 = (KFunction) rememberedValue4;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660441264);
        boolean changedInstance5 = composer.changedInstance(soundViewModel);
        Object rememberedValue5 = composer.rememberedValue();
        if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
            // playTestSound takes no arguments. It is kept as Object here and cast to Function0
            // only at the call.
            rememberedValue5 = new AppStartAction(0, soundViewModel, SoundViewModel.class, "playTestSound", "playTestSound()V", 0, 1);
            composer.updateRememberedValue(rememberedValue5);
        }
        Object filterSheetAction5 = rememberedValue5;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660439017);
        boolean changedInstance6 = composer.changedInstance(soundViewModel);
        Object rememberedValue6 = composer.rememberedValue();
        if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
            // handleLifecycleEvent takes one Lifecycle.Event argument, so it is passed as
            // Function1.
            rememberedValue6 = new LifecycleEventHandlerFunction(1, soundViewModel, SoundViewModel.class, "handleLifecycleEvent", "handleLifecycleEvent(Landroidx/lifecycle/Lifecycle$Event;)V", 0);
            composer.updateRememberedValue(rememberedValue6);
        }
        KFunction filterSheetAction6 = (KFunction) rememberedValue6;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660436326);
        boolean changedInstance7 = composer.changedInstance(soundViewModel);
        Object rememberedValue7 = composer.rememberedValue();
        if (changedInstance7 || rememberedValue7 == Composer.Companion.getEmpty()) {
            // This reference and the next two each take one boolean, per the descriptor (Z)V.
            rememberedValue7 = new TopNotificationFunctions(1, soundViewModel, SoundViewModel.class, "onSoundAtStartupChanged", "onSoundAtStartupChanged(Z)V", 0, 1);
            composer.updateRememberedValue(rememberedValue7);
        }
        KFunction filterSheetAction7 = (KFunction) rememberedValue7;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660433608);
        boolean changedInstance8 = composer.changedInstance(soundViewModel);
        Object rememberedValue8 = composer.rememberedValue();
        if (changedInstance8 || rememberedValue8 == Composer.Companion.getEmpty()) {
            rememberedValue8 = new SettingsPreferenceFunction(1, soundViewModel, SoundViewModel.class, "onSoundAtCloseChanged", "onSoundAtCloseChanged(Z)V", 0);
            composer.updateRememberedValue(rememberedValue8);
        }
        KFunction filterSheetAction8 = (KFunction) rememberedValue8;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660430754);
        boolean changedInstance9 = composer.changedInstance(soundViewModel);
        Object rememberedValue9 = composer.rememberedValue();
        if (changedInstance9 || rememberedValue9 == Composer.Companion.getEmpty()) {
            rememberedValue9 = new SettingsFlagToggleFunction(1, soundViewModel, SoundViewModel.class, "onNoSoundWhenCallingChanged", "onNoSoundWhenCallingChanged(Z)V", 0);
            composer.updateRememberedValue(rememberedValue9);
        }
        KFunction filterSheetAction9 = (KFunction) rememberedValue9;
        composer.endReplaceGroup();
        // Reading the state value here subscribes this composition to it, so every new emission
        // from soundUIStateFlow is passed on in its latest form.
        SoundViewModel.SoundUIState soundUIState = (SoundViewModel.SoundUIState) collectAsState.getValue();
        composer.startReplaceGroup(-1660425872);
        SettingsHomeViewModel settingsHomeViewModel = this.settingsNavigator;
        // Both changedInstance calls run because of the non-short-circuit OR. The callback is
        // rebuilt when either the settings home view model or the nav controller is a different
        // instance.
        boolean changedInstance10 = composer.changedInstance(settingsHomeViewModel) | composer.changedInstance(this.navController);
        SettingsHomeViewModel settingsHomeViewModel2 = settingsHomeViewModel;
        NavHostController navHostController = this.navController;
        Object rememberedValue10 = composer.rememberedValue();
        if (changedInstance10 || rememberedValue10 == Composer.Companion.getEmpty()) {
            rememberedValue10 = new ActionCallback2(4, settingsHomeViewModel2, navHostController);
            composer.updateRememberedValue(rememberedValue10);
        }
        Function1 function1 = (Function1) rememberedValue10;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660419576);
        boolean changedInstance11 = composer.changedInstance(settingsHomeViewModel2);
        Object rememberedValue11 = composer.rememberedValue();
        if (changedInstance11 || rememberedValue11 == Composer.Companion.getEmpty()) {
            // This callback captures only the settings home view model, so only that instance is
            // checked.
            rememberedValue11 = new DispatchingLambda(settingsHomeViewModel2, 6);
            composer.updateRememberedValue(rememberedValue11);
        }
        Function1 function12 = (Function1) ((Function1) rememberedValue11);
        composer.endReplaceGroup();
        // Arguments are positional and several share the same Function1 or Function0 type.
        // Swapping two of them still compiles but wires the wrong handler. null goes in the first
        // position and in the view model slot just before the UI state (mask 8193 gives both their defaults).
        SettingsSoundKt.SettingsSound(null, function1, function12, (Function1) filterSheetAction6, (Function0) filterSheetAction5, (Function0) filterSheetAction2, (Function1) filterSheetAction4, (Function1) filterSheetAction3, (Function1) filterSheetAction, (Function1) filterSheetAction7, (Function1) filterSheetAction8, (Function1) filterSheetAction9, this.settingsCallbacks, null, soundUIState, composer, 0, 0, 8193);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Function4 must return an object, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
