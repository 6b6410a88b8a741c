package app.dialogs2;

import android.view.View;

import app.dialogs.ConfirmDialog;
import app.talvera.settings.TalveRaSettingsFragment;
import app.talvera.ui.ManualTripDialog;

import nl.talririx.models.enums.TalveRaSettingType;
import nl.talririx.triphistory.domain.model.FMTrip;

/**
 * The target must match actionId: 0 is ChoiceDialog, 1 is ManualTripDialog, 2 is
 * TalveRaSettingsFragment, and any other value is ConfirmDialog.
 */
public final class MultiActionClick implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MultiActionClick(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // One listener class shared by several screens; the id selects the action
        switch (this.actionId) {
            case 0:
                {
                    ((ChoiceDialog) this.target).callDismissListeners();
                    return;
                }
            case 1:
                {
                    // This listener can only pick the business type.
                    FMTrip.Type type = FMTrip.Type.BUSINESS;
                    ((ManualTripDialog) this.target).selectTripType(type);
                    return;
                }
            case 2:
                ((TalveRaSettingsFragment) this.target).getViewModel().selectedSetting.setValue(TalveRaSettingType.DEFAULT_TRIP_PURPOSE);
                return;
            default:
                ((ConfirmDialog) this.target).dismiss();
                return;
        }
    }
}
