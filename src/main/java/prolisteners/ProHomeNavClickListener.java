package prolisteners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceValue;
import nl.talririx.controllers.activities.pro.ProHomeActivity;
import nl.talririx.fmx.activities.pro.ProPricingActivity;
import settings.AppSettings;

/**
 * Click handlers of the pro home screen, picked by kind: 0 activate subscription (the plans), 1 the
 * route overview row (switches the route overview and shows the new state), 2 the fines row (its
 * pro dialog).
 */
public final class ProHomeNavClickListener implements View.OnClickListener {
    public final ProHomeActivity activity;
    public final int kind;

    public ProHomeNavClickListener(ProHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, ProPricingActivity.class));
                return;
            case 1: {
                Context context = activity.getApplicationContext();
                PreferenceValue routeOverview = AppSettings.routeOverview;
                routeOverview.putBoolean(context, !routeOverview.getBoolean(context));
                activity.setupButtons();
                return;
            }
            default: {
                Dialog dialog = (Dialog) activity.secondDialog.getValue();
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }
}
