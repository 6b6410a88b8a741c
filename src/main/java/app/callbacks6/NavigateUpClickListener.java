package app.callbacks6;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import androidx.fragment.app.Fragment;
import nl.talririx.views.OdometerEditText;

import app.notification.SoftInputHelper;

/**
 * actionType 0 shows the keyboard for an OdometerEditText. Any other value expects a
 * Fragment (a pairing screen) and goes up one step.
 */
public final class NavigateUpClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public NavigateUpClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        OdometerEditText odometerEditText;
        switch(this.actionType) {
            case 0:
                odometerEditText = (OdometerEditText)this.target;
                SoftInputHelper.showKeyboard(odometerEditText.inputField);
                break;
            default:
                Fragment talririxDevicePairingActivateFragment = (Fragment)this.target;

                // Navigate back.
                FragmentKt.findNavController(talririxDevicePairingActivateFragment).navigateUp();
        }
    }
}
