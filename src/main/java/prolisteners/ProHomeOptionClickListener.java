package prolisteners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import nl.talririx.controllers.activities.pro.ProHomeActivity;
import nl.talririx.controllers.activities.pro.ProOnboardingActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity;

/**
 * Click handlers of the pro home screen, picked by kind: 0 the advertisements row (its pro dialog),
 * 1 the app icon row (the pro onboarding's icon step; the rows are set up again on return), 2 the
 * calendar row (the settings, where calendars are linked).
 */
public final class ProHomeOptionClickListener implements View.OnClickListener {
    public final ProHomeActivity activity;
    public final int kind;

    public ProHomeOptionClickListener(ProHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Dialog dialog = (Dialog) activity.firstDialog.getValue();
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            case 1:
                activity.resultLauncher.launch(new Intent(activity, ProOnboardingActivity.class).putExtra("skip_first_screen", true));
                return;
            default:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
    }
}
