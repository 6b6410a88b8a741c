/*
 * Wraps three click actions in one Function0 that is chosen by kind, and each returns Unit. Kind 0
 * dismisses an AppIconViewModel and then runs a callback. Kind 1 navigates a SettingsHomeViewModel
 * back and pops a NavHostController. Any other kind reads the current account from a State and
 * then either asks to confirm logout or opens onboarding. The owner and target fields are untyped,
 * so each kind relies on its creator passing matching types; a mismatch throws ClassCastException
 * on invoke.
 */
package app.bottomsheet2;

import android.content.Intent;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.actions2.DispatchLambdaC;
import app.ui.ActionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.R;
import nl.talririx.features.onboarding.composables.OnboardingActivity;
import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.models.data.account.UserAccountFM;
import settings.general.SettingsHomeViewModel;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ActionLambda(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((AppIconViewModel) this.owner).dismiss();
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                ((SettingsHomeViewModel) this.owner).navigateBack();
                ((NavHostController) this.target).popBackStack();
                return Unit.INSTANCE;
            default:
                // The State is read when the action is invoked, not when it is built, so an
                // account change between those two moments is seen.
                UserAccountFM userAccount = (UserAccountFM) ((State) this.target).getValue();
                MainActivity mainActivity = (MainActivity) this.owner;
                if (userAccount != null) {
                    // A signed-in user gets a yes/no dialog whose confirm action is a
                    // DispatchLambdaC of kind 4 bound to the activity; this branch does nothing
                    // else.
                    new ActionDialog(mainActivity, mainActivity.getString(R.string.log_out_confirm), null, false, mainActivity.getString(R.string.action_yes), mainActivity.getString(R.string.action_no), new DispatchLambdaC(mainActivity, 4), true).show();
                    return Unit.INSTANCE;
                }
                // A null account means no one is signed in, so the onboarding activity starts
                // instead of the dialog.
                mainActivity.startActivity(new Intent(mainActivity, OnboardingActivity.class));
                return Unit.INSTANCE;
        }
    }
}
