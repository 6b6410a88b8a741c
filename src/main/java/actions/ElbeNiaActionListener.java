package actions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import bindings.LoginPasswordBinding;

import nl.talririx.R;

/**
 * Click listeners of the account and log-in screens in one class; kind chooses the action.
 * 16: the password step's "forgot password" opens the reset step with the e-mail typed so far.
 */
public final class ElbeNiaActionListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ElbeNiaActionListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 16: {
                LoginPasswordBinding binding = (LoginPasswordBinding) first;
                Bundle args = new Bundle();
                args.putString("email", binding.emailInput.getInputText());
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) second), R.id.action_passwordFragment_to_forgotPasswordFragment, args);
                return;
            }
            default:
                return;
        }
    }
}
