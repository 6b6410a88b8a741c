package nl.talririx.controllers.fragments.walkthrough;

import android.view.View;



/**
 * The walkthrough's last page: "continue without an account" leaves the walkthrough for the main screen.
 */
public final class WalkthroughNoAccountClickListener implements View.OnClickListener {
    public final WalkthroughEndFragment fragment;

    public WalkthroughNoAccountClickListener(WalkthroughEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WalkthroughEndFragment.openMainScreen(fragment);
    }
}
