/*
 * Starts RegisterActivity through the end fragment, using an explicit intent built from the
 * clicked view's context. The walkthrough itself is not closed here.
 */
package nl.talririx.controllers.fragments.walkthrough;

import android.view.View;
import android.content.Intent;
import nl.talririx.controllers.activities.register.RegisterActivity;


/**
 * The walkthrough's last page: "sign up with e-mail" opens the register screen.
 */
public final class WalkthroughEmailClickListener implements View.OnClickListener {
    public final WalkthroughEndFragment fragment;

    public WalkthroughEmailClickListener(WalkthroughEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(view.getContext(), RegisterActivity.class));
    }
}
