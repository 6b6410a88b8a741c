// Stand-in for SimpleCropView's crop callback (com.isseiaoki.simplecropview, not served): the result
// of CropImageView.crop(...).execute(...), on the main thread.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onCropped(Bitmap cropped);

    void onError(Exception e);
}
