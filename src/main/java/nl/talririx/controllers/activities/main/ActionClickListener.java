package nl.talririx.controllers.activities.main;

import android.view.View;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileImageFragment;

/**
 * R8-merged click listener. kind 15: a tap on the picture step's image lets the user choose a
 * picture (CompleteProfileImageFragment.pickImage), as its upload button does.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 15:
                ((CompleteProfileImageFragment) this.target).pickImage();
                return;
            default:
                // No other kind is created.
                return;
        }
    }
}
