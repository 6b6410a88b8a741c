package dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileGenderFragment;
import nl.talririx.fmcore.data.enums.Gender;

/**
 * Click listeners of the account and log-in screens in one class; kind chooses the action.
 * 13: the profile step's "female" option is chosen and saved;
 * 14: the "check your mail" screen's close button closes the log-in screen.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13:
                ((CompleteProfileGenderFragment) target).updateGender(Gender.FEMALE, true);
                return;
            case 14:
                ((Fragment) target).requireActivity().finish();
                return;
            default:
                return;
        }
    }
}
