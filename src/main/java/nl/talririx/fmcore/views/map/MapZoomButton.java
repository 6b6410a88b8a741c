/*
 * A map button whose upper half zooms in and whose lower half zooms out. It draws an optional
 * overlay bitmap first, then the two icons. When the measured size no longer matches lastSize, a
 * ZoomBitmapTask is queued on a single background thread to rebuild the overlay. A touch-down
 * picks a half by its y position and calls the zoom handler, with taps closer than 100 ms apart
 * ignored.
 */
package nl.talririx.fmcore.views.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import internal.app.controllers.main.map.buttons.ZoomButtonHandler;
import internal.app.core.drawing.map.ZoomBitmapTask;
import internal.app.core.flags.FeatureFlags;
import app.shared.common.util.logging.ApiLogger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MapZoomButton extends View {

    public final Paint backgroundPaint = new Paint();
    public final Paint bitmapPaint     = new Paint();

    public Bitmap zoomInBitmap;
    public Bitmap zoomOutBitmap;

    public float zoomInX = 0;
    public float zoomInY = 0;

    public float zoomOutX = 0;
    public float zoomOutY = 0;

    /**
     * Holds the elapsedRealtime in milliseconds of the last accepted tap; 0 means no tap yet.
     */
    public long lastClickTime = 0;

    public ZoomListener zoomListener;

    /**
     * Stays null until an overlay is supplied; onDraw then skips it.
     */
    public Bitmap overlayBitmap = null;
    /**
     * Holds the width and height, in that order. onMeasure queues a rebuild whenever the measured
     * size differs from them.
     */
    public int[] lastSize = new int[] {0,0};

    /**
     * A single thread runs queued overlay tasks one at a time, in the order they were submitted.
     */
    public Executor executor = Executors.newSingleThreadExecutor();
    /**
     * The handler is bound to the main looper, the thread that drawing and touch callbacks run on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public MapZoomButton(final Context context, final AttributeSet attrs) {

        super(context, attrs);

        initBitmaps();
    }

    public MapZoomButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initBitmaps();
    }

    public interface ZoomListener {
    }

    public final void initBitmaps() {

        // Set icon
        zoomInBitmap = BitmapFactory.decodeResource(getResources(), FeatureFlags.getInstance().getZoomInIcon());
        zoomOutBitmap = BitmapFactory.decodeResource(getResources(), FeatureFlags.getInstance().getZoomOutIcon());

        backgroundPaint.setColor(Color.BLACK);

        backgroundPaint.setAlpha(127);

        backgroundPaint.setAntiAlias(true);
        bitmapPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(final Canvas canvas) {

        // The field is read once into a local, so a swap from another thread between the null
        // check and the draw cannot hand drawBitmap a null.
        Bitmap overlayBitmap = this.overlayBitmap;
        if (overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, 0, 0, bitmapPaint);
        }

        // The icons are drawn after the overlay so they sit on top of it.
        canvas.drawBitmap(zoomInBitmap, zoomInX, zoomInY, bitmapPaint);
        canvas.drawBitmap(zoomOutBitmap, zoomOutX, zoomOutY, bitmapPaint);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Rebuild the overlay in the background when the size changed
        if (lastSize[0] != getMeasuredWidth() || lastSize[1] != getMeasuredHeight()) {
            executor.execute(new ZoomBitmapTask(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ApiLogger.d("MotionEvent: " + event);
        if (zoomListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // For example, with a height of 100, a touch at y 30 zooms in. A touch at exactly
                // 50 is not below 50, so it zooms out.
                boolean upperHalf = event.getY() < getMeasuredHeight() * 0.5f;

                // Taps within 100 ms of the last accepted one are dropped but still consumed. On
                // the first tap lastClickTime is 0, so the test compares time since boot against
                // 100.
                if (Math.abs(SystemClock.elapsedRealtime() - lastClickTime) > 100) {

                    if (upperHalf) {
                        ((ZoomButtonHandler) zoomListener).onZoomIn();
                    } else {
                        ((ZoomButtonHandler) zoomListener).onZoomOut();
                    }

                    // The time is taken after the handler call returns, so a slow handler pushes
                    // the end of the 100 ms window later.
                    lastClickTime = SystemClock.elapsedRealtime();
                }

                // Return true to consume touch event
                return true;

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                // Return true to consume touch event
                return true;

            }
        }

        // Returned when no listener is set, or for actions such as move.
        return false;
    }
}
