/*
 * Click listener that finishes the activity hosting the safety-check fragment; the id tells which
 * of that screen's two controls it was built for.
 */
package nl.talririx.controllers.fragments.anwb;

import android.app.Activity;
import android.view.View;

public final class FinishActivityClickListener implements View.OnClickListener {
    /**
     * Typed as Object but cast to AnwbAreYouSafeFragment on every click, so only that fragment may
     * be passed.
     */
    public final Object $fragment;
    public final int $id;

    public FinishActivityClickListener(int id, Object fragment) {
        this.$id = id;
        this.$fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both known variants finish the hosting activity
        int i = this.$id;
        // Id 1 is used for the back touch area and id 0 for the close button. When the fragment is
        // detached, getActivity returns null and the click does nothing.
        if (i != 0) {
            if (i == 1) {
                Activity activity = ((AnwbAreYouSafeFragment) this.$fragment).getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            throw null;
        }
        Activity activity = ((AnwbAreYouSafeFragment) this.$fragment).getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
