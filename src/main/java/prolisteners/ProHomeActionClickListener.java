package prolisteners;

import android.content.Intent;
import android.view.View;

import app.callbacks2.ActionDispatcherKt;
import app.talvera.TalveRaRouter;
import nl.talririx.controllers.activities.pro.ProHomeActivity;
import nl.talririx.controllers.activities.pro.ProOnboardingActivity;

/**
 * Click handlers of the pro home screen, picked by kind: 0 manage subscription (the store's or the
 * web's subscription page), 1 the vehicle row (the pro onboarding's vehicle step; the rows are set
 * up again on return), 2 the history row (trip logging, behind its own plan checks).
 */
public final class ProHomeActionClickListener implements View.OnClickListener {
    public final ProHomeActivity activity;
    public final int kind;

    public ProHomeActionClickListener(ProHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ActionDispatcherKt.ActionDispatcher(activity, 7).invoke();
                return;
            case 1:
                activity.resultLauncher.launch(new Intent(activity, ProOnboardingActivity.class).putExtra("open_vehicle", true));
                return;
            default:
                activity.startActivity(TalveRaRouter.createTalveRaIntent(activity, null));
        }
    }
}
