package app.core.controllers.activities.cropimage;

import android.view.View;

import nl.talririx.controllers.activities.cropimage.CropImageActivity;

/** The cancel button of the crop screen: ends it with no result, as when no image was given. */
public final class CropCancelClickListener implements View.OnClickListener {
    private final CropImageActivity activity;

    public CropCancelClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(CropImageActivity.NO_RESULT_CODE);
        activity.finish();
    }
}
