/*
 * Routes clicks on the invite reward screen by the flag fixed at construction. Flag 0 opens
 * AccountActivity with the GO_TO_INVITE_SYSTEM extra, and flag 1 finishes the screen. Both paths
 * cast $this to InviteRewardActivity when the click happens, so the target must be that activity
 * for either flag.
 */
package nl.talririx.features.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import account.UserSession;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.controllers.activities.account.AccountActivity;

/**
 * Click handling for the reward screen: 0 opens the invite system, 1 closes the screen
 */
public final class ClickListener implements View.OnClickListener {
    public final int $flag;
    public final Object $this;

    @Override
    public final void onClick(View it) {
        int flag = this.$flag;
        if (flag != 0) {
            if (flag != 1) {
                throw null;
            }

            ((InviteRewardActivity)this.$this).finish();
            return;
        }
        // A logged-out user gets no response from flag 0 and nothing is started.
        if (UserSession.isLoggedIn()) {
            Activity activity = (InviteRewardActivity)this.$this;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            Context context = it.getContext();
            // The intent is built with the clicked view's context but started from the activity
            // held in $this.
            Intent intent = new Intent(context, AccountActivity.class);
            intent.putExtra("GO_TO_INVITE_SYSTEM", true);
            activity.startActivity(intent);
        }
    }

    public ClickListener(int flag, Object target) {
        this.$flag = flag;
        this.$this = target;
    }
}
