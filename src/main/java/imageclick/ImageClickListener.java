package imageclick;

import android.view.View;

import nl.talririx.controllers.fragments.settings.audio.ProfileClickListener;

/**
 * R8-merged click listener; kind picks the body. Kind 20: the Bluetooth profile page's A2DP row (its
 * fragment) selects A2DP (ProfileClickListener profile 1).
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ImageClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 20) {
            new ProfileClickListener(1, first).onClick(view);
        }
    }
}
