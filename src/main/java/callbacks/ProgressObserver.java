package callbacks;

import androidx.lifecycle.Observer;

import databinding.InviteFriendsBinding;
import kotlin.Pair;

/**
 * Observers of a progress value in one class; kind chooses the view:
 * 1: the friend-code tab's invitations bar gets the invite count against the upcoming reward tier's
 * count (InviteViewModel.progress); no value leaves the bar as it is.
 */
public final class ProgressObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ProgressObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1 && value != null) {
            Pair<?, ?> progress = (Pair<?, ?>) value;
            ((InviteFriendsBinding) target).invitationsProgress.setProgress((Float) progress.getFirst(), (Float) progress.getSecond());
        }
    }
}
