/*
 * Renders the auto-start settings screen as a navigation destination body. The generic invoke
 * unpacks the animation scope, back-stack entry, Composer and change flags. The typed invoke then
 * collects the view model's UI state and builds callback objects bound to that view model. Each
 * callback is remembered in its own replace group keyed on the view-model instance, so
 * recomposition hands the screen the same objects until the view model changes. The state,
 * callbacks and stored fields all flow into SettingsAutostartBluetooth.
 */
package app.navigation4;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;

import app.autostart.AutoStartViewModel;
import app.autostart.SettingsAutoStartBluetoothKt;
import app.dialogs5.ConfirmationDialogViewModel;
import app.util.DispatchHandler;
import alranex.ReportsFunctionRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class AutoStartGraphContent2 implements Function4 {
    /**
     * Passed to the screen as a zero-argument function; this class never invokes it.
     */
    public final Function0 database;
    /**
     * Handed to the screen cast to Function1, so the DispatchHandler supplied here must implement
     * that interface or the cast throws ClassCastException during composition.
     */
    public final DispatchHandler preferences;
    public final AutoStartViewModel autoStartViewModel;
    /**
     * This ConfirmationDialogViewModel is passed to the screen and is one of the three keys that
     * decide when LifecycleEventHandler is rebuilt.
     */
    public final ConfirmationDialogViewModel bluetoothHelper;

    public AutoStartGraphContent2(Function0 database, DispatchHandler dispatchHandler, AutoStartViewModel autoStartViewModel, ConfirmationDialogViewModel confirmationDialogViewModel) {
        this.autoStartViewModel = autoStartViewModel;
        this.bluetoothHelper = confirmationDialogViewModel;
        this.database = database;
        this.preferences = dispatchHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); return invoke(composable, it, composer, ((Number) obj4).intValue());
    }

    public final Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, int i) {
        // Tracing runs only while a trace is active; this start must be matched by the equally
        // guarded traceEventEnd at the bottom.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1351229590, i, -1, "nl.talririx.fmx.composables.settings.navigation.autoStartGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:1028)");
        }
        // The Context from the composition local is one of the keys of LifecycleEventHandler, so a
        // different Context rebuilds that handler.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        AutoStartViewModel autoStartViewModel = this.autoStartViewModel;
        State stateCollectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle((StateFlow) autoStartViewModel.uiState, (LifecycleOwner) null, (Lifecycle.State) null, null, composer, 0, 7);
        // Remember pattern used for every callback below: reuse the stored object unless the view
        // model changed or the slot still holds the Composer.Companion.getEmpty sentinel. Groups
        // must run in this fixed order on every composition so each stored value lines up with its
        // group.
        composer.startReplaceGroup(-260545289);
        boolean zChanged = composer.changedInstance(autoStartViewModel);
        Object next = composer.rememberedValue();
        if (zChanged || next == Composer.Companion.getEmpty()) {
            // The leading 1 is the arity and matches the single boolean parameter in the
            // onActiveServiceChanged signature string.
            next = new BluetoothToggleFunction(1, autoStartViewModel, AutoStartViewModel.class, "onActiveServiceChanged", "onActiveServiceChanged(Z)V", 0);
            composer.updateRememberedValue(next);
        }
        composer.endReplaceGroup();
        Object functionRef = next;
        composer.startReplaceGroup(-260541979);
        boolean zChanged2 = composer.changedInstance(autoStartViewModel);
        Object next2 = composer.rememberedValue();
        if (zChanged2 || next2 == Composer.Companion.getEmpty()) {
            // Arity 2 because enableAutostartIfPermissionsAreGiven takes an Activity and a
            // ConfirmationDialogViewModel and returns a boolean.
            next2 = new ActivityPermissionFunction(2, autoStartViewModel, AutoStartViewModel.class, "enableAutostartIfPermissionsAreGiven", "enableAutostartIfPermissionsAreGiven(Landroid/app/Activity;Lnl/talririx/fmx/composables/dialogs/ConfirmationDialogViewModel;)Z", 0);
            composer.updateRememberedValue(next2);
        }
        composer.endReplaceGroup();
        Object functionRef2 = next2;
        composer.startReplaceGroup(-260538697);
        boolean zChanged3 = composer.changedInstance(autoStartViewModel);
        Object next3 = composer.rememberedValue();
        if (zChanged3 || next3 == Composer.Companion.getEmpty()) {
            next3 = new StartPermissionFunction(1, autoStartViewModel, AutoStartViewModel.class, "showNotAvailableDialog", "showNotAvailableDialog(Lnl/talririx/fmx/composables/dialogs/ConfirmationDialogViewModel;)V", 0);
            composer.updateRememberedValue(next3);
        }
        composer.endReplaceGroup();
        Object functionRef3 = next3;
        composer.startReplaceGroup(-260535684);
        boolean zChanged4 = composer.changedInstance(autoStartViewModel);
        Object next4 = composer.rememberedValue();
        if (zChanged4 || next4 == Composer.Companion.getEmpty()) {
            next4 = new AutoStartToggleHandler(1, autoStartViewModel, AutoStartViewModel.class, "onAutoStartOnConnectChanged", "onAutoStartOnConnectChanged(Z)V", 0);
            composer.updateRememberedValue(next4);
        }
        composer.endReplaceGroup();
        Object functionRef4 = next4;
        composer.startReplaceGroup(-260532417);
        boolean zChanged5 = composer.changedInstance(autoStartViewModel);
        Object next5 = composer.rememberedValue();
        if (zChanged5 || next5 == Composer.Companion.getEmpty()) {
            // Unlike the others, this reference is built from the view model alone, with no method
            // name or signature.
            next5 = new ReportsFunctionRef(1, autoStartViewModel);
            composer.updateRememberedValue(next5);
        }
        composer.endReplaceGroup();
        Object functionRef5 = next5;
        composer.startReplaceGroup(-260529504);
        boolean zChanged6 = composer.changedInstance(autoStartViewModel);
        Object next6 = composer.rememberedValue();
        if (zChanged6 || next6 == Composer.Companion.getEmpty()) {
            // The open and close references here have zero arity, so they become the two Function0
            // callbacks for the pair-device dialog.
            next6 = new BluetoothEnableAction(0, autoStartViewModel, AutoStartViewModel.class, "onOpenPairBluetoothDeviceDialog", "onOpenPairBluetoothDeviceDialog()V", 0);
            composer.updateRememberedValue(next6);
        }
        composer.endReplaceGroup();
        Object functionRef6 = next6;
        composer.startReplaceGroup(-260526623);
        boolean zChanged7 = composer.changedInstance(autoStartViewModel);
        Object next7 = composer.rememberedValue();
        if (zChanged7 || next7 == Composer.Companion.getEmpty()) {
            next7 = new BluetoothDisableAction(0, autoStartViewModel, AutoStartViewModel.class, "onClosePairBluetoothDeviceDialog", "onClosePairBluetoothDeviceDialog()V", 0);
            composer.updateRememberedValue(next7);
        }
        composer.endReplaceGroup();
        // Reading the State here subscribes this content, so each emission of uiState
        // recomposes it.
        AutoStartViewModel.SettingsUiState value = (AutoStartViewModel.SettingsUiState) stateCollectAsStateWithLifecycle.getValue();
        // Each cast follows the arity the reference was built with; a mismatch would throw
        // ClassCastException here.
        Function0 function0 = (Function0) next7;
        Function0 function02 = (Function0) functionRef6;
        Function1 function1 = (Function1) functionRef;
        Function2 function2 = (Function2) functionRef2;
        Function1 function12 = (Function1) functionRef3;
        Function1 function13 = (Function1) functionRef5;
        Function1 function14 = (Function1) functionRef4;
        composer.startReplaceGroup(-260521245);
        // The non-short-circuit | makes all three changedInstance calls run on every composition.
        // With || a true first result would leave the later checks unrun and their stored keys out
        // of step.
        boolean zChanged8 = composer.changedInstance(autoStartViewModel) | composer.changedInstance(this.bluetoothHelper) | composer.changedInstance(context);
        Object next8 = composer.rememberedValue();
        if (zChanged8 || next8 == Composer.Companion.getEmpty()) {
            next8 = new LifecycleEventHandler(autoStartViewModel, this.bluetoothHelper, context);
            composer.updateRememberedValue(next8);
        }
        composer.endReplaceGroup();
        // The view model is passed directly as well as through the bound callbacks.
        SettingsAutoStartBluetoothKt.SettingsAutostartBluetooth(null, this.bluetoothHelper, function0, function02, this.database, function1, function2, function12, function13, function14, (Function1) this.preferences, (Function1) next8, value, autoStartViewModel, composer, 0, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
