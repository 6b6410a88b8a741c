/*
 * Builds the auto-start-with-device settings screen for one navigation destination. On each
 * composition, invoke reads the auto-start state from the view model's UI state flow and builds
 * two callbacks, which Compose keeps between recompositions. It then passes them, together with
 * the stored dispatch handler, to AutoStartWithDeviceSettings. The three fields are set once in
 * the constructor and read on every composition. A callback is rebuilt only when an instance it
 * captures changes.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import app.autostart.AutoStartSettingsKt;
import app.autostart.AutoStartViewModel;
import app.debugmenu.MapActions;
import app.util.DispatchHandler;
import callbacks.ChooserCallback;
import app.dialogs5.ConfirmationDialogViewModel;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function4 that takes the animated content scope, the back stack entry, the composer and the
 * change bitmask, in that order, and returns Unit.
 */
public final class AutoStartRoute implements Function4 {
    public final AutoStartViewModel autoStartViewModel;
    public final ConfirmationDialogViewModel autoStartNavigator;
    public final DispatchHandler autoStartAnalytics;

    public AutoStartRoute(AutoStartViewModel autoStartViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, DispatchHandler dispatchHandler) {
        this.autoStartViewModel = autoStartViewModel;
        this.autoStartNavigator = confirmationDialogViewModel;
        this.autoStartAnalytics = dispatchHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The arguments arrive as Object and are cast. The first two must not be null, or
        // checkNotNullParameter throws. The fourth is the Compose change bitmask, and this code
        // uses it only for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int i = ((Number) obj4).intValue();
        // Trace markers are written only while a Compose trace is running, and each start is
        // matched by traceEventEnd before the method returns.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1628800404, i, -1, "nl.talririx.fmx.composables.settings.navigation.autoStartGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:1077)");
        }
        AutoStartViewModel autoStartViewModel = this.autoStartViewModel;
        // collectAsStateWithLifecycle takes its default owner, minimum lifecycle state and context
        // here, because mask 7 marks those three arguments as defaulted. Only the auto-start field
        // of the collected state is passed on.
        AutoStartViewModel.AutoStartState autoStartState = ((AutoStartViewModel.SettingsUiState) FlowExtKt.collectAsStateWithLifecycle((StateFlow) autoStartViewModel.uiState, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7).getValue()).getAutoStartWithDevice();
        composer.startReplaceGroup(-260457401);
        boolean changedInstance = composer.changedInstance(autoStartViewModel);
        Object rememberedValue = composer.rememberedValue();
        // A new MapActions is made on the first composition, when the slot still holds Empty, or
        // when the view model instance has changed. Otherwise the cached object is reused, so the
        // screen receives a stable callback.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MapActions(autoStartViewModel, 5);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-260452705);
        // A bitwise OR is used instead of || so that both changedInstance calls always run. Each
        // call reads and records its own slot, so short-circuiting would leave the composer's
        // slots out of step.
        boolean changedInstance2 = composer.changedInstance(autoStartViewModel) | composer.changedInstance(this.autoStartNavigator);
        AutoStartViewModel autoStartViewModel2 = autoStartViewModel;
        ConfirmationDialogViewModel confirmationDialogViewModel = this.autoStartNavigator;
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // This callback captures both the view model and the confirmation dialog view model,
            // which is why the check above covers both.
            rememberedValue2 = new ChooserCallback(2, autoStartViewModel2, confirmationDialogViewModel);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function1 = (Function1) ((Function1) rememberedValue2);
        composer.endReplaceGroup();
        // The first and sixth arguments are null, and mask 33 (1 + 32, bits 0 and 5) tells the
        // callee to use its defaults for them. The dispatch handler is cast to Function1, so it
        // must implement that interface or a ClassCastException is thrown.
        AutoStartSettingsKt.AutoStartWithDeviceSettings(null, function0, function1, (Function1) this.autoStartAnalytics, autoStartState, null, composer, 0, 33);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Function4 must return an object, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
