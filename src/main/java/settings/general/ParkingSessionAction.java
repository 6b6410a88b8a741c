/*
 * Click callback with two behaviours chosen by kind, where each kind casts the three Object fields
 * differently, so the constructor arguments must fit the kind used. Kind 0 reads a Boolean State
 * and either navigates to the contacts destination through a Function1 or calls a fallback
 * Function0. Any other kind asks the Parking4411Service singleton for the active parking session
 * and opens a confirmation dialog. That dialog is a log-out prompt when no session is active, or a
 * prompt about the active parking action when one is.
 */
package settings.general;

import android.content.Context;

import androidx.compose.runtime.State;

import app.dialogs5.ConfirmationDialogViewModel;
import app.navigation4.SettingsDestination;
import app.onboarding.ContextAction;
import app.profile.ProfileViewModel;
import app.reports.ui.ReportActionCallback;
import app.singleton.SingletonHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nl.talririx.R;
import nl.talririx.parking.domain.model.Parking4411Session;
import nl.talririx.services.parking.Parking4411Service;

public final class ParkingSessionAction implements Function0
{
    public final int kind;
    public final Object $context;
    public final Object $onFallback;
    public final Object $state;

    /**
     * Arguments are stored by position: onClick goes into $context and content into $onFallback.
     * For kind 0 these must be a Function1 and a Function0 and $state a State of Boolean; for
     * other kinds a Context, a ConfirmationDialogViewModel and a ProfileViewModel.
     */
    public ParkingSessionAction(Object onClick, Object content, int kind, Object state)
    {
        this.kind = kind;
        this.$context = onClick;
        this.$onFallback = content;
        this.$state = state;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
            case 0:
                if (((Boolean)((State) this.$state).getValue()).booleanValue())
                {
                    SettingsDestination.AdvancedDestination.ContactsDestination contactsdes = SettingsDestination.AdvancedDestination.ContactsDestination.INSTANCE;
                    ((Function1) this.$context).invoke(contactsdes);
                }
                else
                {
                    ((Function0) this.$onFallback).invoke();
                }
                return Unit.INSTANCE;
            default:
                SingletonHolder singletonHolder = Parking4411Service.Companion;
                Context context = (Context) this.$context;
                Parking4411Session activeParkingSession = ((Parking4411Service) singletonHolder.getInstance(context)).getActiveParkingSession();
                ConfirmationDialogViewModel parentState = (ConfirmationDialogViewModel) this.$onFallback;
                // With no active session the yes/no dialog runs ReportActionCallback kind 2 with
                // the profile view model and context on confirm; with an active session the
                // ok/cancel dialog runs ContextAction kind 1 instead and the profile view model is
                // not passed on.
                if (activeParkingSession == null)
                {
                    parentState.showDialog(context.getString(R.string.log_out_confirm), "", null, context.getString(R.string.action_yes), context.getString(R.string.action_no), false, null, new ReportActionCallback(2, (ProfileViewModel) this.$state, context));
                }
                else
                {
                    parentState.showDialog(context.getString(R.string.parking_4411_parking_action_active), context.getString(R.string.parking_4411_stop_active_action_new), null, context.getString(R.string.action_ok), context.getString(R.string.action_cancel), false, null, new ContextAction(context, 1));
                }
                return Unit.INSTANCE;
        }
    }
}
