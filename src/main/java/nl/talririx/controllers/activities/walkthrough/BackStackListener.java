package nl.talririx.controllers.activities.walkthrough;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import nl.talririx.R;

/**
 * Back-stack listeners R8 merged into one class; kind picks the body. Kind 1: the walkthrough's
 * toolbar shows a back arrow while a page is stacked and a close icon on the first page.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final Object target;
    public final int kind;

    public BackStackListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onBackStackChanged() {
        switch (kind) {
            case 1: {
                WalkthroughActivity activity = (WalkthroughActivity) target;
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    boolean stacked = activity.getSupportFragmentManager().getBackStackEntryCount() > 0;
                    actionBar.setHomeAsUpIndicator(stacked ? R.drawable.ic_arrow_back : R.drawable.ic_action_close);
                }
                return;
            }
            default:
                throw new IllegalStateException("BackStackListener kind " + kind);
        }
    }
}
