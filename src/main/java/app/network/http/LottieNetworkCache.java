/*
 * Stores downloaded animation data in its own folder under the app cache directory. File names are
 * built from a cleaned key and a FileFormat extension. getCacheDirectory recreates the folder as
 * needed, and writeToCache streams data into the temporary name that cacheFileName gives with temp
 * set.
 */
package app.network.http;

import android.content.Context;

import androidx.annotation.NonNull;

import modules.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Cache management for lottie data retrieved from URL.
 */
public final class LottieNetworkCache {

    public final @NonNull ContextHolder host;

    public LottieNetworkCache(@NonNull ContextHolder host) {
        this.host = host;
    }

    public static String cacheFileName(String key, FileFormat format, boolean temp) {
        // Removes every run of non-word characters; for example, key anim-1.json with JSON and
        // temp true gives lottie_cache_anim1json.temp.json.
        final var k = key.replaceAll("\\W+", "");
        return "lottie_cache_" + k + (temp ? ".temp" + format.extension : format.extension);
    }

    public File getCacheDirectory() {
        final var dir = new File(((Context) host.context).getCacheDir(), "lottie_network_cache");
        // A plain file at the folder path is deleted first so that mkdirs can create the
        // directory.
        if (dir.isFile())
            dir.delete();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * Writes the stream to a temporary cache file and closes the stream.
     */
    public File writeToCache(String key, InputStream inputStream, FileFormat format) throws IOException {
        // FileOutputStream truncates, so an earlier temp file with the same name is overwritten.
        final var f = new File(getCacheDirectory(), cacheFileName(key, format, true));
        try (FileOutputStream fileStream = new FileOutputStream(f)) {
            byte[] buffer = new byte[1024];
            int bytes;
            while ((bytes = inputStream.read(buffer)) != -1) {
                fileStream.write(buffer, 0, bytes);
            }
            fileStream.flush();
        } finally {
            // The input stream is closed even when reading or writing throws; any partly written
            // file stays on disk.
            inputStream.close();
        }
        return f;
    }
}
