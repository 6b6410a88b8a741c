package prolisteners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceValue;
import nl.talririx.controllers.activities.pro.ProHomeActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import settings.AppSettings;

/**
 * Click handlers of the pro home screen, picked by kind: 0 the close button, 1 the focus mode row
 * (switches focus mode and shows the new state), 2 the contacts row (the settings, where contacts
 * are linked).
 */
public final class ProHomeClickListener implements View.OnClickListener {
    public final ProHomeActivity activity;
    public final int kind;

    public ProHomeClickListener(ProHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                Context context = activity.getApplicationContext();
                PreferenceValue focusMode = AppSettings.focusMode;
                focusMode.putBoolean(context, !focusMode.getBoolean(context));
                activity.setupButtons();
                return;
            }
            default:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
    }
}
