package app.core.controllers.activities.cropimage;

import android.view.View;

import nl.talririx.controllers.activities.cropimage.CropImageActivity;

/**
 * The confirm button of the crop screen: crops the image in the bound crop view and hands it back
 * through CropImageActivity.ResultCallback (the caller gets the "cropped" PNG bytes).
 */
public final class CropConfirmClickListener implements View.OnClickListener {
    private final CropImageActivity activity;

    public CropConfirmClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropImageView.crop(null).execute(new CropImageActivity.ResultCallback(activity));
    }
}
