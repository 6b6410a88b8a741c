package app.main.ui.screens.assistance;

import android.view.View;

import nl.talririx.controllers.fragments.anwb.AnwbAreYouSafeFragment;
import nl.talririx.controllers.fragments.anwb.AnwbIntroFragment;

/**
 * The road-assistance intro's continue button: the "are you safe" step replaces the intro in the
 * same container and goes on the back stack, so back (and the toolbar's back arrow) returns to
 * the intro. The report mode is handed on.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final AnwbIntroFragment fragment;

    public ContinueClickListener(AnwbIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnwbAreYouSafeFragment next = new AnwbAreYouSafeFragment();
        next.setArguments(fragment.getArguments());
        fragment.getParentFragmentManager().beginTransaction()
                .replace(fragment.getId(), next)
                .addToBackStack(null)
                .commit();
    }
}
