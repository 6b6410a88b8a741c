package rows;

import android.view.View;

import androidx.navigation.Navigation;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * R8-merged row listener; kind picks the body. Kinds 1 and 3 (a settings row with a switch): a tap
 * on the row flips its switch, whose own listener stores the change. Kind 4: the privacy details'
 * right-to-be-forgotten row goes on to that page.
 */
public final class RowClickListener implements View.OnClickListener {
    public final SettingsNormalLayout layout;
    public final int kind;

    public RowClickListener(SettingsNormalLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1 || kind == 3) {
            layout.switchOnOff.toggle();
        } else if (kind == 4) {
            NavControllerKt.navigateSafely(Navigation.findNavController(layout), R.id.action_privacyDetails_to_rightToForgetfulness, null);
        }
    }
}
