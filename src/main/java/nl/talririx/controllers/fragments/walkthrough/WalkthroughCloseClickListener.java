package nl.talririx.controllers.fragments.walkthrough;

import android.view.View;



/**
 * The walkthrough's last page: the close icon leaves the walkthrough for the main screen.
 */
public final class WalkthroughCloseClickListener implements View.OnClickListener {
    public final WalkthroughEndFragment fragment;

    public WalkthroughCloseClickListener(WalkthroughEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WalkthroughEndFragment.openMainScreen(fragment);
    }
}
