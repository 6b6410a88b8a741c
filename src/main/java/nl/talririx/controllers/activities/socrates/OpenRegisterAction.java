/*
 * No-argument callback for the activate-account screen. It opens RegisterActivity with
 * redeemRewardsAfterRegister set to true and rewardSource set to MENU, then finishes the calling
 * screen.
 */
package nl.talririx.controllers.activities.socrates;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.activities.register.RegisterActivity;

import kotlin.Unit;

public final class OpenRegisterAction extends Lambda implements Function0 {
    public final SocratesProActivateAccountFullscreenActivity activity;

    public OpenRegisterAction(SocratesProActivateAccountFullscreenActivity socratesProActivateAccountFullscreenActivity) {
        super(0);
        this.activity = socratesProActivateAccountFullscreenActivity;
    }

    @Override
    public final Object invoke() {
        Context context = this.activity;
        Intent intent = new Intent(this.activity, RegisterActivity.class);
        intent.putExtra("redeemRewardsAfterRegister", true);
        intent.putExtra("rewardSource", "MENU");
        context.startActivity(intent);
        // The screen is finished only after the register activity has been started, so it is
        // removed from the back stack.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
