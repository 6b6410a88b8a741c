package clickactions;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.notification.ImageSourceChooser;
import app.notification.PermissionHelper;
import helpers.ViewPostHelper;

/**
 * Click listeners of the account screens in one class; kind chooses the action:
 * 13: the edit-profile header's photo asks where a new profile picture comes from (the camera
 * permission is asked for when missing) and starts that source; the fragment's onActivityResult
 * receives the picture.
 */
public final class OnClickAction implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public OnClickAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13: {
                Fragment fragment = (Fragment) first;
                if (fragment.getActivity() == null) {
                    return;
                }
                PermissionHelper.check(fragment.requireActivity(), new ImageSourceChooser(fragment.requireContext(),
                        source -> ViewPostHelper.startPicture(fragment, source)));
                return;
            }
            default:
                return;
        }
    }
}
