package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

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
                try {
                    FileInputStream fis = context.openFileInput("fm_smiley.png");
                    BufferedInputStream bis = new BufferedInputStream(fis);
                    smiley = BitmapFactory.decodeStream(bis);
                } catch (FileNotFoundException e) {
                    AppLogger.logError("File not found: " + e);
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
     * Callback interface used to deliver the loaded smiley picture.
     */
    public interface LoadCallback {
        /**
         * @param bitmap Bitmap containing the loaded picture, or null if no picture could be loaded.
         */
        void onPictureLoaded(Bitmap bitmap);
    }
}
