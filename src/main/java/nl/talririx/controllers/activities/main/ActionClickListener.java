package nl.talririx.controllers.activities.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nl.talririx.R;
import nl.talririx.controllers.fragments.completeprofile.CompleteProfileImageFragment;
import nl.talririx.features.invite.HelpLinkClickListener;

/**
 * R8-merged click listener; kind chooses the action:
 * 3: the fleet welcome screen's "more info" opens the fleet site (url_talririx_fleet);
 * 5: the invite screen's "know more" opens the invite help page (HelpLinkClickListener);
 * 15: a tap on the picture step's image lets the user choose a picture
 * (CompleteProfileImageFragment.pickImage), as its upload button does.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int kind) {
        this(kind, null, null);
    }

    public ActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(view.getContext().getString(R.string.url_talririx_fleet))));
                return;
            case 5:
                HelpLinkClickListener.INSTANCE.onClick(view);
                return;
            case 15:
                ((CompleteProfileImageFragment) this.target).pickImage();
                return;
            default:
                // No other kind is created.
                return;
        }
    }
}
