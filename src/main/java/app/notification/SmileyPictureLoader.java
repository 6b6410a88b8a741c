package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import logging2.AppLogger;

/**
 * Static helper for loading the smiley picture from an internal storage file to a Bitmap.
 */
public final class SmileyPictureLoader {

    /**
     * Loads the smiley picture.
     * @param context A Context to use.
     * @param callback A callback interface through which the loaded picture will be delivered.
     */
    public static void loadSmileyPicture(final Context context, final LoadCallback callback) {
        // Checking fileList first avoids opening a file that does not exist.
        String[] files = context.fileList();
        for (String file: files) {
            if ("fm_smiley.png".equals(file)) {
                Bitmap smiley = null;
                try (FileInputStream fis = context.openFileInput("fm_smiley.png");
                     BufferedInputStream bis = new BufferedInputStream(fis)) {
                    smiley = BitmapFactory.decodeStream(bis);
                } catch (FileNotFoundException e) {
                    AppLogger.logError("File not found: " + e);
                } catch (IOException closeError) {
                    AppLogger.logError("Exception closing input stream: " + closeError);
                }
                // The callback is called exactly once, synchronously on the calling thread. It
                // gets null when the file is missing, cannot be opened, or cannot be decoded.
                callback.onPictureLoaded(smiley);
                return;
            }
        }
        callback.onPictureLoaded(null);
    }

    /**
     * Stores the smiley picture that loadSmileyPicture reads: the centred square of the bitmap,
     * scaled to 80 px at the 160 dpi baseline (xdpi), as a JPEG. A null bitmap deletes the stored
     * picture.
     */
    public static void saveSmileyPicture(final Context context, final Bitmap bitmap) {
        if (bitmap == null) {
            context.deleteFile("fm_smiley.png");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap square = height < width
                ? Bitmap.createBitmap(bitmap, width / 2 - height / 2, 0, height, height)
                : Bitmap.createBitmap(bitmap, 0, height / 2 - width / 2, width, width);
        int dimension = Math.round(context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 80);
        Bitmap scaled = Bitmap.createScaledBitmap(square, dimension, dimension, true);
        FileOutputStream output = null;
        try {
            output = context.openFileOutput("fm_smiley.png", Context.MODE_PRIVATE);
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, output);
        } catch (FileNotFoundException e) {
            AppLogger.logError("File not found: " + e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException closeError) {
                    AppLogger.logError("Exception closing output stream: " + closeError);
                }
            }
        }
    }

    /**
     * Callback interface used to deliver the loaded smiley picture.
     */
    public interface LoadCallback {
        /**
         * @param bitmap Bitmap containing the loaded picture, or null if no picture could be loaded.
         */
        void onPictureLoaded(Bitmap bitmap);
    }
}
