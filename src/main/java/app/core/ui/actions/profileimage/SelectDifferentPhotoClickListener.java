package app.core.ui.actions.profileimage;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.notification.ImageSourceChooser;
import app.notification.PermissionHelper;
import helpers.ViewPostHelper;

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
        if (fragment.getActivity() == null) {
            return;
        }
        PermissionHelper.check(fragment.requireActivity(), new ImageSourceChooser(fragment.requireContext(),
                source -> ViewPostHelper.startPicture(fragment, source)));
    }
}
