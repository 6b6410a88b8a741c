package parking.topnotification;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.menu.MenuViewModel;

/**
 * R8-merged completion listener (kind 4, target the MenuViewModel): the in-app review flow has
 * ended, so its ReviewInfo, which serves one flow only, is dropped.
 */
public final class ReviewFlowCompleteListener implements OnCompleteListener<Void> {
    public final Object target;
    public final int kind;

    public ReviewFlowCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        ((MenuViewModel) this.target).reviewInfo = null;
    }
}
