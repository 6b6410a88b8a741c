package achievements.ui2;

import android.graphics.Bitmap;

/**
 * Receives the user's profile picture once it is loaded; null when the user has none. AchievementFragment
 * hands the signed-in user's picture to its AchievementBitmapCallback.
 */
public interface ProfilePictureCallback {
    void onBitmapLoaded(@androidx.annotation.Nullable Bitmap bitmap);
}
