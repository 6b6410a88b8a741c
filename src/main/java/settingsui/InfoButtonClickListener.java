/*
 * Shows a one-button dialog explaining the unlock codes, titled with the extra-functions page's
 * own title.
 */
package settingsui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;

/** R8-merged tap; kind 0: the extra-functions page's info button explains the rows' unlock codes. */
public final class InfoButtonClickListener implements View.OnClickListener {
    public final SettingsExtraFunctionsFragment fragment;
    public final int kind;

    public InfoButtonClickListener(SettingsExtraFunctionsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind does nothing.
        if (kind == 0) {
            // The OK button has no listener, so it only closes the dialog and stores nothing.
            new AlertDialog.Builder(view.getContext())
                    .setTitle(fragment.getPageTitle())
                    .setMessage(R.string.settings_extra_functions_dialog_code_description)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
