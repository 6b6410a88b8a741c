/*
 * A private app directory holds one subdirectory per item id, with PNG files named "day" and
 * "night". cacheImages prunes stale subdirectories and then fills empty ones by calling saveImage,
 * which fetches, decodes and writes each variant. getImageFiles reads those same names back.
 * Callers share one instance through cacheHolder.
 */
package whatsnew2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import whatsnew.api.FullUrlApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fileutils.listFilesInSubdir
import logging2.AppLogger
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.whatsnew.models.WhatsNewImageFiles
import nl.talririx.whatsnew.models.WhatsNewItem
import okhttp3.ResponseBody
import app.singleton.SingletonHolder
import java.io.File
import java.io.FileOutputStream

/**
 * Responsible for downloading and storing the images of WhatsNewItems
 */
class WhatsNewImageCache(private val context: Context) {

    /**
     * Lazy, so the API instance is only looked up on the first download.
     */
    private val imageLoader by lazy { ApiManager.getApiInstance<FullUrlApi>() }
    private val cacheDir: File = context.getDir("whatsnew", Context.MODE_PRIVATE)

    init {
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
    }

    /**
     * Returns true only when a response body was decoded into a bitmap and written. Every other
     * path logs and returns false.
     */
    private suspend fun saveImage(whatsNewItem: WhatsNewItem, day: Boolean): Boolean {
        var success = false
        val suffix = if (day) "day" else "night"
        val imageResult = safeApiCall(0) {
            // For night, the dark image is used if set, otherwise it falls back to light. Day
            // always uses light.
            val url =
                (if (day) whatsNewItem.image.light else whatsNewItem.image.dark ?: whatsNewItem.image.light).getCorrectImage(context)
            imageLoader.fetchUrl(url)
        }

        if (imageResult is ResultWrapper.Success.ResponseWithData) {
            val message = "WhatsNewImageManager getConfig ResponseWithData: ${imageResult.debugMessage()}}"
            AppLogger.logger?.info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logException("Exception logging to firebase crashlytics", e)
            }

            // decodeStream yields null for bytes it cannot decode, which leads to the error branch
            // below.
            val bitmap = BitmapFactory.decodeStream(
                (imageResult.data as ResponseBody).byteStream()
            )

            bitmap?.let {
                val id = whatsNewItem.id
                // The item id is the subdirectory name, and cacheImages matches it against
                // File.name when pruning.
                val imageDir = File("${cacheDir.absolutePath}/$id")
                if (!imageDir.exists()) {
                    imageDir.mkdirs()
                }

                FileOutputStream(File(imageDir, suffix)).use { out ->
                    it.compress(Bitmap.CompressFormat.PNG, 100, out)
                    AppLogger.logDebug("[WhatsNewConfigService] Image successfully saved. ID: $id, Suffix: $suffix")
                }
                success = true
            } ?: AppLogger.logError("[WhatsNewConfigService] No bitmap could be parsed.. ID: ${whatsNewItem.id}, Suffix: $suffix")
        } else {
            AppLogger.logError("[WhatsNewConfigService] Image response failed: ${imageResult.getResultCode()} ID: ${whatsNewItem.id}, Suffix: $suffix")
        }
        return success
    }

    suspend fun cacheImages(whatsNewItems: Array<WhatsNewItem>) {
        // listFiles returns null if the directory cannot be read, and that is treated as no cached
        // entries.
        val existingItems = cacheDir.listFiles(ImageFileFilter()) ?: emptyArray()

        // Deletes any cached directory whose name matches no current id. For example, with cached
        // "a" and "b" and items "b" and "c", only "a" is removed.
        existingItems.filter { cachedItem ->
            whatsNewItems.all { item -> item.id != cachedItem.name }
        }.forEach(File::deleteRecursively)


        whatsNewItems.forEach {
            // An item with any cached file is skipped. So if the day image was saved but the night
            // image failed, the night image is not fetched again.
            if (listFilesInSubdir(cacheDir, it.id).isEmpty()) {
                saveImage(it, day = true)
                // The night variant is only downloaded when a dark image exists.
                it.image.dark?.let { _ ->
                    saveImage(it, day = false)
                }
        }

        }
    }

    /**
     * Returns null when nothing is cached for the item. Otherwise either file may be null if only
     * one variant was stored.
     */
    fun getImageFiles(whatsNewItem: WhatsNewItem): WhatsNewImageFiles? {
        val cacheDir = listFilesInSubdir(this.cacheDir, whatsNewItem.id)
        if (cacheDir.isEmpty()) {
            return null
        }
        var day: File? = null
        var night: File? = null
        for (f in cacheDir) {
            // Matched by substring against the suffixes written by saveImage.
            if (f.name.contains("day")) {
                day = f
            } else if (f.name.contains("night")) {
                night = f
            }
        }
        return WhatsNewImageFiles(day, night)
    }

    /**
     * Passes the given creator through to SingletonHolder.
     */
    class CacheHolder(creator: Function1<Context, WhatsNewImageCache>) : SingletonHolder<WhatsNewImageCache>(creator)

    companion object {
        /**
         * The holder is built with the shared CacheConstructor.factory, and callers obtain the
         * cache through it.
         */
        @JvmField
        val cacheHolder = CacheHolder(CacheConstructor.factory)
    }
}
