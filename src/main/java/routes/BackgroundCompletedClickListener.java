package routes;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.R;

/**
 * Click listener of the favourites list (R8-merged with other screens' clicks, kind 25: its add
 * button): the favourite search opens to add a favourite. The copy in
 * nl.talririx.controllers.dialogs.elbenia belongs to the left-out sound-pack dialogs.
 */
public final class BackgroundCompletedClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public BackgroundCompletedClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 25) {
            throw new IllegalStateException("no favourites click of kind " + kind);
        }
        NavHostFragment.findNavController(fragment).navigate(R.id.action_favoritesFragment_to_favoriteDestinationSearchFragment);
    }
}
