/*
 * Combine transform that turns five Boolean flags into one AlertsViewModel.AlertUIState. invoke
 * copies the boxed arguments into a fresh instance's fields and runs invokeSuspend on it at once.
 * invokeSuspend reads them back and builds the state without suspending. On the way, the first
 * argument, notificationsAllowed, becomes the state's second field, and showAlertDialog becomes
 * its first.
 */
package settings.alerts;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

@DebugMetadata(c = "nl.talririx.fmx.composables.settings.alerts.SettingsAlertsViewModel$uiState$1", f = "SettingsAlertsViewModel.kt", l = {}, m = "invokeSuspend")
public final class AlertUiStateCombiner extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    // Inputs of one combination, written by invoke just before invokeSuspend reads them.
    public boolean notificationsAllowed;
    public boolean showAlertDialog;
    public boolean hasAccount;
    public boolean hasParkingEnabled;
    public boolean talveRaEnabled;

    public AlertUiStateCombiner(Continuation<? super AlertUiStateCombiner> continuation) {
        // Arity 6 counts the five flags plus the continuation, matching Function6.
        super(6, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object notificationsAllowed, Object showAlertDialog, Object hasAccount, Object hasParkingEnabled, Object talveRaEnabled, Object continuation) {
        // A new instance per call keeps one combination's flags apart from another's; the instance
        // handed to combine serves only to create these.
        AlertUiStateCombiner alertUiStateCombiner = new AlertUiStateCombiner((Continuation) continuation);
        // Unboxing throws if an argument is null or not a Boolean.
        alertUiStateCombiner.notificationsAllowed = ((Boolean) notificationsAllowed).booleanValue();
        alertUiStateCombiner.showAlertDialog = ((Boolean) showAlertDialog).booleanValue();
        alertUiStateCombiner.hasAccount = ((Boolean) hasAccount).booleanValue();
        alertUiStateCombiner.hasParkingEnabled = ((Boolean) hasParkingEnabled).booleanValue();
        alertUiStateCombiner.talveRaEnabled = ((Boolean) talveRaEnabled).booleanValue();
        return alertUiStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result holds a failure; invoke passes Unit, so nothing is thrown on that
        // path.
        ResultKt.throwOnFailure(result);
        boolean notificationsAllowed = this.notificationsAllowed;
        boolean showAlertDialog = this.showAlertDialog;
        boolean hasAccount = this.hasAccount;
        boolean hasParkingEnabled = this.hasParkingEnabled;
        boolean talveRaEnabled = this.talveRaEnabled;
        // The notification permission flag decides whether the alert content screen is shown.
        return new AlertsViewModel.AlertUIState(showAlertDialog, notificationsAllowed, hasAccount, hasParkingEnabled, talveRaEnabled);
    }
}
