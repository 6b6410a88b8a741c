package unnamed;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import nl.talririx.R;
import nl.talririx.controllers.fragments.profileimage.ProfileImageCropFragment;

/**
 * Click listeners of the profile-picture crop screen in one class; kind chooses the action:
 * 0: "select photo" cuts the framed part and hands it to the fragment's crop callback (which
 * uploads it); 1: the rotate button turns the picture a quarter turn.
 */
public final class ProfileImageCropClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileImageCropFragment fragment;

    public ProfileImageCropClickListener(int kind, ProfileImageCropFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CropImageView cropImageView = (CropImageView) fragment._$_findCachedViewById(R.id.cropAccountImage);
        if (cropImageView == null) {
            return;
        }
        switch (kind) {
            case 0:
                cropImageView.crop(fragment.cropSourceUri).execute(fragment.cropCallback);
                return;
            case 1:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
