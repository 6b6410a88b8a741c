package callbacks;

import listeners.OnStringFlagListener;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileGenderFragment;
import nl.talririx.controllers.fragments.parking.general.ParkingLicensePlatesOverviewFragment;
import nl.talririx.fmcore.data.enums.Gender;
import nl.talririx.models.data.account.UserAccountFM;
import nl.talririx.views.settings.SettingsEditTextLayout;
import app.preferences2.AppPreferences;
import nl.talririx.controllers.fragments.settings.cits.SettingsCitsParkingFragment;

/**
 * The result of saving a gender choice; kind names the screen. 1: the profile step's gender: when
 * the save fails (the account keeps its old gender), the buttons show the stored gender again.
 */
public final class GenderUpdateCallback implements OnStringFlagListener, SettingsEditTextLayout.OnValueChangedListener {
    public final int kind;
    public final Object target;
    public final UserAccountFM account;
    /** Kind 3: the licence-plate overview whose list was updated (target is its view's context). */
    public final Object owner;

    public GenderUpdateCallback(int kind, Object target, UserAccountFM account) {
        this.kind = kind;
        this.target = target;
        this.account = account;
        this.owner = null;
    }

    public GenderUpdateCallback(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.account = null;
        this.owner = owner;
    }

    @Override
    public void onValueChanged(String value, boolean success) {
        switch (kind) {
            case 1:
                if (!success) {
                    ((CompleteProfileGenderFragment) target).updateGender(Gender.values()[account.getGender()], false);
                }
                return;
            case 3:
                // The plate list was replaced (success: it is empty): no plates shows the instructions and the add
                // button, otherwise the header and the Change item.
                if (success) {
                    ParkingLicensePlatesOverviewFragment.showEditingState((ParkingLicensePlatesOverviewFragment) owner);
                } else {
                    ParkingLicensePlatesOverviewFragment.showReadyState((ParkingLicensePlatesOverviewFragment) owner);
                }
                return;
            default:
                return;
        }
    }

    /** Kind 4: the C-ITS vehicle settings' weight row (target the screen, owner the row) saves the typed weight. */
    @Override
    public boolean onValueChanged(String value) {
        if (kind == 4) {
            return ((SettingsCitsParkingFragment) target).savePreference(AppPreferences.VEHICLE_WEIGHT, value);
        }
        return false;
    }
}
