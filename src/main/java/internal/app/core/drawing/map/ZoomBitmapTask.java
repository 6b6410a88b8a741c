package internal.app.core.drawing.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import nl.talririx.fmcore.views.map.MapZoomButton;

/**
 * Builds the zoom button's background for its measured size off the main thread (a rounded dark
 * plate) and places the in/out icons in the middle of the upper and lower halves; the button then
 * redraws on the main thread.
 */
public final class ZoomBitmapTask implements Runnable {
    public final MapZoomButton button;

    public ZoomBitmapTask(MapZoomButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        final MapZoomButton button = this.button;
        int width = button.getMeasuredWidth();
        int height = button.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float radius = width / 2f;
        new Canvas(overlay).drawRoundRect(new RectF(0, 0, width, height), radius, radius, button.backgroundPaint);
        button.zoomInX = (width - button.zoomInBitmap.getWidth()) / 2f;
        button.zoomInY = (height / 2f - button.zoomInBitmap.getHeight()) / 2f;
        button.zoomOutX = (width - button.zoomOutBitmap.getWidth()) / 2f;
        button.zoomOutY = height / 2f + (height / 2f - button.zoomOutBitmap.getHeight()) / 2f;
        button.lastSize = new int[] {width, height};
        button.overlayBitmap = overlay;
        button.handler.post(button::invalidate);
    }
}
