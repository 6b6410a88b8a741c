package widgets;

import android.view.View;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileImageFragment;

/**
 * R8-merged click listener of the profile steps. kind 14: the picture step's upload button lets
 * the user choose a picture (CompleteProfileImageFragment.pickImage).
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ImageClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 14:
                ((CompleteProfileImageFragment) this.target).pickImage();
                return;
            default:
                // No other kind is created.
                return;
        }
    }
}
