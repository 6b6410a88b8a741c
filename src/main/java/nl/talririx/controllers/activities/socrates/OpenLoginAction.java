/*
 * No-argument callback for the activate-account screen. It opens LoginActivity with
 * redeemRewardsAfterLogin set to true, then finishes that screen so it leaves the back stack.
 */
package nl.talririx.controllers.activities.socrates;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.activities.login.LoginActivity;

import kotlin.Unit;

public final class OpenLoginAction extends Lambda implements Function0 {
    public final SocratesProActivateAccountFullscreenActivity activity;

    public OpenLoginAction(SocratesProActivateAccountFullscreenActivity socratesProActivateAccountFullscreenActivity) {
        super(0);
        this.activity = socratesProActivateAccountFullscreenActivity;
    }

    @Override
    public final Object invoke() {
        Context context = this.activity;
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.putExtra("redeemRewardsAfterLogin", true);
        context.startActivity(intent);
        this.activity.finish();
        // Function0 must return a value, so Unit stands in for no result.
        return Unit.INSTANCE;
    }
}
