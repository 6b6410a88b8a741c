package app.core.ui.actions.profileimage;

import android.view.View;

import androidx.fragment.app.Fragment;

import clickactions.OnClickAction;

/**
 * The crop screen's "select a different photo": asks where the new picture comes from (camera or
 * gallery, as the edit-profile photo does) and starts that source; the fragment's
 * onActivityResult shows the picture it gets back.
 */
public final class SelectDifferentPhotoClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public SelectDifferentPhotoClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new OnClickAction(13, fragment, null).onClick(view);
    }
}
