/*
 * Ticks or unticks one check box of the remove-personal-data screen when its row is tapped. The
 * kind picks the box's id, the fragment's cached view lookup finds the box, and toggle flips its
 * state.
 */
package unnamed;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.general.privacy.SettingsPrivacyRemovePersonalDataFragment;

/**
 * A row of the remove-personal-data screen: a tap on the row ticks or unticks its box (kind 0 pro,
 * 1 trip logging, 2 sound packs, 3 account).
 */
public final class CheckContainerClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsPrivacyRemovePersonalDataFragment fragment;

    public CheckContainerClickListener(int kind, SettingsPrivacyRemovePersonalDataFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int checkBoxId;
        switch (kind) {
            case 0:
                checkBoxId = R.id.proCheckbox;
                break;
            case 1:
                checkBoxId = R.id.talveRaCheckbox;
                break;
            case 2:
                checkBoxId = R.id.soundpacksCheckbox;
                break;
            // Any kind outside 0 to 2 lands here, so kind 3 and every other value toggle the
            // account box.
            default:
                checkBoxId = R.id.accountCheckBox;
                break;
        }
        MaterialCheckBox checkBox = (MaterialCheckBox) fragment.findCachedView(checkBoxId);
        // When the lookup finds no box, the tap does nothing.
        if (checkBox != null) {
            checkBox.toggle();
        }
    }
}
