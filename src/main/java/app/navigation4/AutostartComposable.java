/*
 * Supplies the content of the auto-start-on-movement settings destination. invoke reads the
 * auto-start view model's current UiState through a lifecycle-aware collector. It remembers seven
 * callbacks bound to that view model, each in its own replace group, so a new view model instance
 * rebuilds them and an unchanged one reuses them. It passes them, with the confirmation-dialog
 * view model, the DispatchHandler and the stored Function0, to SettingsAutoStartOnMovement.
 * Nothing is kept between calls except what the Composer remembers.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;

import achievements.ui2.LocationReference;
import achievements.ui2.SensitivityReference;
import app.autostart.AutoStartViewModel;
import app.autostart.SettingsAutoStartOnMovementKt;
import app.dialogs5.ConfirmationDialogViewModel;
import app.util.DispatchHandler;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class AutostartComposable implements Function4 {
    public final AutoStartViewModel viewModel;
    /**
     * Passed through as the dialog view model; by their descriptors, onCreateAutostartOnMovement
     * and showNotAvailableDialog each take a value of this type.
     */
    public final ConfirmationDialogViewModel navigator;
    public final DispatchHandler dialogHost;
    public final Function0 androidxRoomScope;

    public AutostartComposable(Function0 coroutineAction, DispatchHandler dispatchHandler, AutoStartViewModel autoStartViewModel, ConfirmationDialogViewModel confirmationDialogViewModel) {
        this.viewModel = autoStartViewModel;
        this.navigator = confirmationDialogViewModel;
        this.dialogHost = dispatchHandler;
        this.androidxRoomScope = coroutineAction;
    }

    /**
     * Receives the animated content scope, the back stack entry, the Composer and the boxed
     * changed flags; the entry is only null-checked, and the result is always Unit.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        AnimatedContentScope composable = (AnimatedContentScope) o;
        NavBackStackEntry it = (NavBackStackEntry) o1;
        Composer composer = (Composer) o2;
        // null-checks the scope and the entry and unboxes the changed flags
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int i = ((Number) o3).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1490014997, i, -1, "nl.talririx.fmx.composables.settings.navigation.autoStartGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:1060)");
        }
        AutoStartViewModel autoStartViewModel = this.viewModel;
        // Owner, lifecycle state and context are passed as null, and getValue is read at once, so
        // this lambda recomposes whenever the flow emits a new UiState.
        AutoStartViewModel.UiState value = (AutoStartViewModel.UiState) FlowExtKt.collectAsStateWithLifecycle((StateFlow) autoStartViewModel.state, (LifecycleOwner) null,
                (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7).getValue();
        // All seven groups follow one pattern: the cached slot is reused unless the view model
        // instance changed or the slot is still Empty on first composition; keys must stay
        // distinct and each start needs its end.
        composer.startReplaceGroup(-260486692);
        boolean invalid = composer.changedInstance(autoStartViewModel);
        Object createReference = composer.rememberedValue();
        if (invalid || createReference == Composer.Companion.getEmpty()) {
            createReference = new PlayServicesCheckFunction(1, autoStartViewModel, AutoStartViewModel.class, "onCreateAutostartOnMovement",
                    "onCreateAutostartOnMovement(Lnl/talririx/fmx/composables/dialogs/ConfirmationDialogViewModel;)V", 0);
            composer.updateRememberedValue(createReference);
        }
        KFunction onCreate = (KFunction) createReference;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-260484132);
        boolean invalid2 = composer.changedInstance(autoStartViewModel);
        Object tapReference = composer.rememberedValue();
        if (invalid2 || tapReference == Composer.Companion.getEmpty()) {
            // Unlike the reflective references around it, this wrapper is built from the view
            // model alone.
            tapReference = new ViewModelDispatchFunction(autoStartViewModel);
            composer.updateRememberedValue(tapReference);
        }
        KFunction onTap = (KFunction) tapReference;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-260480667);
        boolean invalid3 = composer.changedInstance(autoStartViewModel);
        Object showReference = composer.rememberedValue();
        if (invalid3 || showReference == Composer.Companion.getEmpty()) {
            showReference = new PermissionOrSignalToggleFunction(autoStartViewModel, 0);
            composer.updateRememberedValue(showReference);
        }
        Object onShow = showReference;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-260477385);
        boolean invalid4 = composer.changedInstance(autoStartViewModel);
        Object notAvailableReference = composer.rememberedValue();
        if (invalid4 || notAvailableReference == Composer.Companion.getEmpty()) {
            // Built into a local, stored, then copied into the slot variable; this has the same
            // result as assigning the slot variable directly.
            AutostartRequestFunction autostartRequestFunction = new AutostartRequestFunction(1, autoStartViewModel, AutoStartViewModel.class, "showNotAvailableDialog",
                    "showNotAvailableDialog(Lnl/talririx/fmx/composables/dialogs/ConfirmationDialogViewModel;)V", 0);
            composer.updateRememberedValue(autostartRequestFunction);
            notAvailableReference = autostartRequestFunction;
        }
        KFunction onNotAvail = (KFunction) notAvailableReference;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-260474672);
        boolean invalid5 = composer.changedInstance(autoStartViewModel);
        Object motionReference = composer.rememberedValue();
        if (invalid5 || motionReference == Composer.Companion.getEmpty()) {
            // Bound to onMotionChanged, which takes one Boolean per its descriptor.
            AutostartToggleFunction autostartToggleFunction = new AutostartToggleFunction(1, autoStartViewModel, AutoStartViewModel.class, "onMotionChanged", "onMotionChanged(Z)V", 0);
            composer.updateRememberedValue(autostartToggleFunction);
            motionReference = autostartToggleFunction;
        }
        KFunction onMotion = (KFunction) motionReference;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-260472107);
        boolean invalid6 = composer.changedInstance(autoStartViewModel);
        Object sensitivityReference = composer.rememberedValue();
        if (invalid6 || sensitivityReference == Composer.Companion.getEmpty()) {
            sensitivityReference = new SensitivityReference(autoStartViewModel);
            composer.updateRememberedValue(sensitivityReference);
        }
        Object onSensitivity = sensitivityReference;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-260469090);
        boolean invalid7 = composer.changedInstance(autoStartViewModel);
        Object locationReference = composer.rememberedValue();
        if (invalid7 || locationReference == Composer.Companion.getEmpty()) {
            locationReference = new LocationReference(autoStartViewModel, 1);
            composer.updateRememberedValue(locationReference);
        }
        Object onLocation = locationReference;
        composer.endReplaceGroup();
        // These casts fix the arity the screen receives: every callback takes one argument except
        // show, which takes two.
        Function1 tap = (Function1) onTap;
        Function1 create = (Function1) onCreate;
        Function2 show = (Function2) onShow;
        Function1 notAvail = (Function1) onNotAvail;
        Function1 motion = (Function1) onMotion;
        Function1 sensitivity = (Function1) onSensitivity;
        Function1 location = (Function1) onLocation;
        Function0 roomScope = this.androidxRoomScope;
        DispatchHandler dispatchHandler = this.dialogHost;
        // Argument order differs from construction order: tap comes before create, and the
        // Function0 sits between create and show; null is passed as the first argument.
        SettingsAutoStartOnMovementKt.SettingsAutoStartOnMovement(null, this.navigator, dispatchHandler, value, tap, create, roomScope, show, notAvail, motion, sensitivity, location, composer, 0, 0, 1);
        // Closes the trace section opened above, only while tracing is in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
