package invitemodel;

import android.content.Context;

import cv.RegisterViewModel;
import nl.talririx.features.invite.InviteFriendsFragment;

/**
 * Runs a moment after the friend code was shared: the invite details are refreshed (a reward the
 * stored details count as new is shown) and the friend-code tab reads them again, while the
 * fragment is still added.
 */
public final class ShareDelayedRunnable implements Runnable {
    public final InviteFriendsFragment fragment;
    public final Context context;

    public ShareDelayedRunnable(InviteFriendsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        RegisterViewModel.INSTANCE.refresh(context, true);
        fragment.getViewModel().reload();
    }
}
