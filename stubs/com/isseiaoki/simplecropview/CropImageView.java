// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview, not served): shows a
// bitmap with a crop frame of a fixed aspect ratio, as large as the image allows; the frame is moved
// by dragging and the area outside it is dimmed. The image can be turned in steps of 90 degrees, and
// the framed part is cut out of the full-size bitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike SimpleCropView's view, which lets the user resize the crop frame by dragging its handles,
 * this stub keeps the frame at the size layoutImage gives it, and a drag only moves the frame.
 */
public class CropImageView extends ImageView {

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final ExecutorService CROP_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private int ratioX = 1;
    private int ratioY = 1;
    /** The image's place on the view and the frame's, in view pixels. */
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        layoutImage();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX > 0 && ratioY > 0) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
            layoutImage();
        }
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true));
    }

    /** The framed part of the image at full size, or null without an image. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || imageRect.width() <= 0 || frame.width() <= 0) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((frame.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frame.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** A crop of the shown image; the source is the image's Uri if known, and may be null. */
    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this);
    }

    public static final class CropRequest {
        private final CropImageView view;

        CropRequest(CropImageView view) {
            this.view = view;
        }

        /** Cuts the image in the background and answers on the main thread. */
        public void execute(CropCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            CROP_EXECUTOR.execute(() -> {
                try {
                    Bitmap cropped = view.getCroppedBitmap();
                    if (cropped == null) {
                        main.post(() -> callback.onError(new IllegalStateException("No image to crop")));
                    } else {
                        main.post(() -> callback.onCropped(cropped));
                    }
                } catch (RuntimeException e) {
                    main.post(() -> callback.onError(e));
                }
            });
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the image in the view and puts the largest frame of the ratio in its middle. */
    private void layoutImage() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            imageRect.setEmpty();
            frame.setEmpty();
            invalidate();
            return;
        }
        float scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - width) / 2;
        float top = getPaddingTop() + (viewHeight - height) / 2;
        imageRect.set(left, top, left + width, top + height);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        setImageMatrix(matrix);
        float frameWidth = Math.min(width, height * ratioX / ratioY);
        float frameHeight = frameWidth * ratioY / ratioX;
        frame.set(imageRect.centerX() - frameWidth / 2, imageRect.centerY() - frameHeight / 2,
            imageRect.centerX() + frameWidth / 2, imageRect.centerY() + frameHeight / 2);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frame.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, event.getY() - lastY));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, dimPaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }
}
