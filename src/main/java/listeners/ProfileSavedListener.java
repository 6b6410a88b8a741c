package listeners;

import app.profile.ProfileViewModel;

/**
 * R8-merged profile-save callback (first commit: androidx.paging.f), told apart by kind: 5 reloads
 * the profile screen once the cropped profile picture is saved (target the profile's view model).
 */
public final class ProfileSavedListener implements OnStringFlagListener {
    public final Object target;
    public final int kind;

    public ProfileSavedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onValueChanged(String value, boolean stringFlag) {
        switch (this.kind) {
            case 5:
                ((ProfileViewModel) this.target).loadProfile();
                return;
            default:
                return;
        }
    }
}
