package nl.talririx.controllers.fragments.walkthrough;

import android.view.View;
import android.widget.Toast;
import nl.talririx.R;


/**
 * The walkthrough's last page: signing up with Facebook is no longer offered, and the button says so
 * (as the register screens' Facebook buttons do).
 */
public final class WalkthroughFacebookClickListener implements View.OnClickListener {
    public final WalkthroughEndFragment fragment;

    public WalkthroughFacebookClickListener(WalkthroughEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        app.main.ui.fragments.register.FacebookSignUpClickListener.showNotOffered(view);
    }
}
