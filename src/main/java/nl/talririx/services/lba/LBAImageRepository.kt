/*
 * Keeps LBA pin and logo images as PNG files in app-private storage and fetches missing ones in
 * the background through LBAImageApiService. getImage and getDrawable read only what is already on
 * disk. A miss starts downloads of both image types and returns null, so the image shows up on a
 * later call. preDownloadImagesForLBAs fills the store ahead of time, and because files are named
 * by imageId, LBAs sharing an imageId share files.
 */
package nl.talririx.services.lba

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.common.core.util.provider.LocationProvider
import app.common.core.util.log.ApiLogger
import nl.talririx.lba.model.LBA
import nl.talririx.models.enums.LBADisplayType
import nl.talririx.models.enums.LBAImageType
import org.jetbrains.anko.doAsync

class LBAImageRepository private constructor(val context: Context) {
    companion object : LocationProvider<LBAImageRepository>(::LBAImageRepository) {
        private const val LBA_IMG_PREFIX = "lba-img"
        /**
         * For imageId 42 this gives lba-img-logo-42.png, and the pin variant gives
         * lba-img-pin-42.png.
         */
        private fun getIconImageFileName(lba: LBA) = "$LBA_IMG_PREFIX-logo-${lba.imageId}.png"
        private fun getPinImageFileName(lba: LBA) = "$LBA_IMG_PREFIX-pin-${lba.imageId}.png"

        private fun getImageFileNameByType(lba: LBA, type: LBAImageType) = when (type) {
            LBAImageType.PIN -> getPinImageFileName(lba)
            LBAImageType.LOGO -> getIconImageFileName(lba)
        }

    }

    /**
     * Created on first use, which is also when the density bucket for image requests is recorded.
     */
    private val lbaImageApiService: LBAImageApiService by lazy { LBAImageApiService.create(context) }

    /**
     * Runs on an Anko background thread. The existence check here lets preDownloadImagesForLBA
     * request both types even when one of them is already stored.
     */
    private fun downloadAndSaveBitmapToStorage(lba: LBA, type: LBAImageType) {
        doAsync {
            if (typeImageExists(lba, type)) {
                return@doAsync
            } else {
                try {
                    // execute() blocks until the response arrives, which is why this call sits
                    // inside doAsync.
                    val response = lbaImageApiService.getLBAImage(lba.imageId, type.typeValue).execute()
                    if (!response.isSuccessful) {
                        ApiLogger.log("[LBAImageRepository] Image response failed: ${response.raw().code} ID: ${lba.id}, ImageID: ${lba.imageId}")
                        return@doAsync
                    }

                    // use closes the response body after decoding; decodeStream returns null for
                    // data it cannot decode.
                    val bitmap: Bitmap? = response.body()?.use { BitmapFactory.decodeStream(it.byteStream()) }
                    if (bitmap == null) {
                        ApiLogger.log("[LBAImageRepository] No bitmap could be parsed.. ID: ${lba.id}, ImageID: ${lba.imageId}")
                        return@doAsync
                    }

                    // The file is written only after a successful decode, so a failed response or
                    // an undecodable body leaves no file. PNG is lossless, so the quality value
                    // 100 has no effect.
                    context.openFileOutput(getImageFileNameByType(lba, type), Context.MODE_PRIVATE)
                        .use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                } catch (e: Exception) {
                    // Removes any partly written file so that typeImageExists does not report a
                    // broken image as present.
                    context.deleteFile(getImageFileNameByType(lba, type))
                    ApiLogger.log("[LBAImageRepository] Exception occurred while downloading and saving LBA bitmap: $e ID: ${lba.id}, ImageID: ${lba.imageId}")
                }
            }
        }
    }

    private fun preDownloadImagesForLBA(lba: LBA) {
        downloadAndSaveBitmapToStorage(lba, LBAImageType.PIN)
        downloadAndSaveBitmapToStorage(lba, LBAImageType.LOGO)
    }

    /**
     * Matches the exact file name against the app's private files directory.
     */
    private fun typeImageExists(lba: LBA, type: LBAImageType) = context.fileList().any { it == getImageFileNameByType(lba, type) }

    fun getDrawable(lba: LBA, type: LBAImageType): Drawable? {
        return getImage(lba, type)?.let {
            return@let BitmapDrawable(context.resources, it)
        }
    }

    /**
     * decodeStream can still return null for an unreadable stored file, and that null goes
     * straight to the caller.
     */
    fun getImage(lba: LBA, type: LBAImageType): Bitmap? {
        try {
            if (typeImageExists(lba, type)) {
                return context.openFileInput(getImageFileNameByType(lba, type)).use { BitmapFactory.decodeStream(it) }
            } else {
                ApiLogger.log("[LBAImageRepository] Tried to get image for lba ${lba.id} but didn't exist yet. Downloading now.")
                // Starts downloads for both types, not just the requested one, and returns without
                // waiting for them.
                preDownloadImagesForLBA(lba)
            }
        } catch (e: Exception) {
            ApiLogger.log("[LBAImageRepository] Exception occured while getting LBA image: $e")
            return null
        }

        return null
    }

    /**
     * Skips MONITORING LBAs and keeps only the first LBA for each imageId, because Set.add returns
     * false on a repeat. For imageIds 3, 5, 3 it downloads images for 3 and 5 only.
     */
    fun preDownloadImagesForLBAs(lbas: List<LBA>) {
        val lbasWithValidImages = mutableListOf<LBA>()
        lbas.forEach {
            if (it.displayType != LBADisplayType.MONITORING) {
                lbasWithValidImages.add(it)
            }
        }

        val uniqueLbas = mutableSetOf<Int>()
        val lbasToDownload = lbasWithValidImages.filter {
            uniqueLbas.add(it.imageId)
        }

        lbasToDownload.forEach {
            preDownloadImagesForLBA(it)
        }
    }
}
