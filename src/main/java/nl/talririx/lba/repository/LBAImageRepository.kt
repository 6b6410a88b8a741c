/*
 * Keeps LBA pin and logo images as PNG files in app-private storage, named by type and image id,
 * and downloads missing ones in the background. getImage decodes the stored file if it is listed;
 * otherwise it starts downloading both types and returns null at once. getDrawable wraps that
 * result. preDownloadImagesForLBAs fills the store for a list. Instances come from the companion's
 * getInstance, since the constructor is private.
 */
package nl.talririx.lba.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.lba.api.LBAImageApiService
import nl.talririx.lba.config.LBAConfig
import nl.talririx.lba.di.LBAEntryPoints
import nl.talririx.lba.model.LBA
import nl.talririx.models.enums.LBADisplayType
import nl.talririx.models.enums.LBAImageType
import app.singleton.SingletonHolder

class LBAImageRepository private constructor(val context: Context) {
    /**
     * Config is fetched at construction through the application's Hilt entry point, and its data
     * URL is used when the API service is first needed.
     */
    private val lbaConfig: LBAConfig = (EntryPointAccessors.fromApplication(context, LBAEntryPoints::class.java) as LBAEntryPoints).lbaConfig()

    private val lbaImageApiService: LBAImageApiService by lazy {
        LBAImageApiService.create(context, lbaConfig.lbaDataUrl)
    }

    /**
     * Each call launches its own IO coroutine and returns before any file exists. The existence
     * check inside makes a repeated call for an already stored image do nothing.
     */
    private fun downloadAndSaveBitmapToStorage(lba: LBA, type: LBAImageType) {
        CoroutineScope(Dispatchers.IO).launch {
            val imageAlreadyExists = typeImageExists(lba, type)
            if (imageAlreadyExists) {
                return@launch
            }
            val result = safeApiCall(0) { lbaImageApiService.getLBAImage(lba.imageId, type.typeValue) }

            // Only a success carrying data is decoded; any other result is logged with its result
            // code, and nothing is written.
            if (result is ResultWrapper.Success.ResponseWithData) {
                // Failures while decoding or writing the image are logged and any partial file is removed
                runCatching {
                    // use closes the response body after decoding. A null body or an undecodable
                    // stream gives a null bitmap, and no file is created.
                    val bitmap = result.data?.use { BitmapFactory.decodeStream(it.byteStream()) }
                    if (bitmap == null) {
                        AppLogger.logError("[LBAImageRepository] No bitmap could be parsed.. ID: ${lba.id}, ImageID: ${lba.imageId}")
                    } else {
                        // LBAs sharing an image id share one file, written as lossless PNG. A
                        // false from compress makes check throw, so onFailure deletes the partial
                        // file.
                        context.openFileOutput(getImageFileNameByType(lba, type), Context.MODE_PRIVATE
                        ).use { out ->
                            check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) { "Bitmap could not be written" }
                            AppLogger.logStub("[LBAImageRepository] LBA Image successfully saved. ID: ${lba.id}, ImageID: ${lba.imageId}")
                        }
                    }
                }.onFailure { e ->
                    context.deleteFile(getImageFileNameByType(lba, type))
                    AppLogger.logError("[LBAImageRepository] Saving LBA image failed: $e ID: ${lba.id}, ImageID: ${lba.imageId}")
                }
            } else {
                AppLogger.logError("[LBAImageRepository] Image response failed: ${result.getResultCode()} ID: ${lba.id}, ImageID: ${lba.imageId}")
            }
        }
    }

    private fun preDownloadImagesForLBA(lba: LBA) {
        downloadAndSaveBitmapToStorage(lba, LBAImageType.PIN)
        downloadAndSaveBitmapToStorage(lba, LBAImageType.LOGO)
    }

    private fun typeImageExists(lba: LBA, type: LBAImageType): Boolean {
        return context.fileList().any { it == getImageFileNameByType(lba, type) }
    }

    fun getDrawable(lba: LBA, type: LBAImageType): Drawable? {
        val image = getImage(lba, type)
        return if (image != null) {
            BitmapDrawable(context.resources, image)
        } else {
            null
        }
    }

    /**
     * Returns null when the file is absent, after starting downloads, and when reading or decoding
     * throws. It never waits for a download to finish.
     */
    fun getImage(lba: LBA, type: LBAImageType): Bitmap? {
        try {
            return if (typeImageExists(lba, type)) {
                context.openFileInput(getImageFileNameByType(lba, type)).use { BitmapFactory.decodeStream(it) }
            } else {
                AppLogger.logError("[LBAImageRepository] Tried to get image for lba ${lba.id} but didn't exist yet. Downloading now.")
                // Downloads both PIN and LOGO for this LBA, not only the requested type.
                preDownloadImagesForLBA(lba)
                null
            }
        } catch (e: Exception) {
            AppLogger.logError("[LBAImageRepository] Exception occured while getting LBA image: $e")
        }
        return null
    }

    /**
     * Example: three LBAs with image ids 5, 5 and 7, where the one with id 7 is MONITORING. The
     * filter drops id 7, distinctBy keeps one id-5 LBA, and two files are downloaded.
     */
    fun preDownloadImagesForLBAs(lbas: List<LBA>) {
        // First filter for displaytype
        val lbasToDownload = lbas.filterNot { it.displayType == LBADisplayType.MONITORING }

        // Now, find unique images
        val uniqueLBAsByImageId = lbasToDownload.distinctBy { it.imageId }

        for (lba in uniqueLBAsByImageId) {
            preDownloadImagesForLBA(lba)
        }
    }

    companion object : SingletonHolder<LBAImageRepository>(::LBAImageRepository) {
        private const val LBA_IMG_PREFIX = "lba-img"

        private fun getPinImageFileName(lba: LBA) = "lba-img-pin-${lba.imageId}.png"
        private fun getIconImageFileName(lba: LBA) = "lba-img-logo-${lba.imageId}.png"
        /**
         * Because the when is used as an expression, it must be exhaustive, so a new LBAImageType
         * value needs its own file name branch here.
         */
        private fun getImageFileNameByType(lba: LBA, type: LBAImageType): String  = when (type) {
            LBAImageType.PIN -> getPinImageFileName(lba)
            LBAImageType.LOGO -> getIconImageFileName(lba)
        }
    }
}
