package callbacks;

import listeners.OnStringFlagListener;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileGenderFragment;
import nl.talririx.fmcore.data.enums.Gender;
import nl.talririx.models.data.account.UserAccountFM;

/**
 * The result of saving a gender choice; kind names the screen. 1: the profile step's gender: when
 * the save fails (the account keeps its old gender), the buttons show the stored gender again.
 */
public final class GenderUpdateCallback implements OnStringFlagListener {
    public final int kind;
    public final Object target;
    public final UserAccountFM account;

    public GenderUpdateCallback(int kind, Object target, UserAccountFM account) {
        this.kind = kind;
        this.target = target;
        this.account = account;
    }

    @Override
    public void onValueChanged(String value, boolean success) {
        switch (kind) {
            case 1:
                if (!success) {
                    ((CompleteProfileGenderFragment) target).updateGender(Gender.values()[account.getGender()], false);
                }
                return;
            default:
                return;
        }
    }
}
