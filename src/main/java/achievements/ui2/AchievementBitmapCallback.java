/*
 * Puts a freshly loaded bitmap into the fragment's avatar view as both its day and its night
 * drawable. A null bitmap, a missing binding or a missing avatar view all leave the view
 * unchanged.
 */
package achievements.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.binding.ScrollableListBinding;

import app.location.cache.RoadWarningState;

import nl.talririx.controllers.fragments.achievements.AchievementFragment;
import nl.talririx.views.nightmode.NightmodeCircleImageView;



public final class AchievementBitmapCallback {
    public final AchievementFragment fragment;

    public final void onBitmapLoaded(@androidx.annotation.Nullable Bitmap bitmap) {
        if (bitmap != null) {
            ScrollableListBinding binding = this.fragment.getBinding();
            if (binding != null) {
                NightmodeCircleImageView avatarImage = binding.avatarImage;
                if (avatarImage != null) {
                    // Each mode gets its own BitmapDrawable wrapping the same bitmap, so the day
                    // and night slots never share one drawable object.
                    BitmapDrawable dayDrawable = new BitmapDrawable(avatarImage.getResources(), bitmap);
                    avatarImage.dayDrawable = dayDrawable;
                    // The image is re-applied after each assignment, using the current
                    // getHmpAlerting value, so the view updates whichever slot that value selects.
                    avatarImage.applyNightmodeImage(RoadWarningState.INSTANCE.getHmpAlerting());
                    BitmapDrawable nightDrawable = new BitmapDrawable(avatarImage.getResources(), bitmap);
                    avatarImage.nightDrawable = nightDrawable;
                    avatarImage.applyNightmodeImage(RoadWarningState.INSTANCE.getHmpAlerting());
                }
            }
        }


    }

    public AchievementBitmapCallback(AchievementFragment fragment) {
        this.fragment = fragment;
    }
}
