/*
 * Downloads, unpacks and checks optional sound packs. Each pack's remote URI and version come from
 * a JSON list of Ext entries kept in default shared preferences, matched by iapIdentifier.
 * downloadElbeNia sends a conditional request and, on a 2xx response, unpacks the body on the IO
 * dispatcher. unpackElbeNia streams the body to a temp file, wipes the pack folder and extracts
 * the archive into it, using a password derived from the version. The caller's callback then runs
 * on the main dispatcher. isUpToDate and isDownloaded only read the folder under filesDir and the
 * saved version.
 */
package app.notification

import android.content.Context
import app.core.DateUtils
import androidx.preference.PreferenceManager
import kotlinx.coroutines.ensureActive
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import download.ConditionalFetchApi
import environment.Environment
import java.io.File
import java.net.HttpURLConnection
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import net.lingala.zip4j.ZipFile
import app.network.CarSessionHolder
import nl.talririx.R
import nl.talririx.models.data.config.Ext
import nl.talririx.models.enums.SoundPacks
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SoundPacksUtil {

    /**
     * Blocks while it copies and extracts, so it must run off the main thread, as downloadElbeNia
     * does on Dispatchers.IO. Exceptions from extraction reach the caller.
     */
    fun unpackElbeNia(packs: SoundPacks, context: Context, version: String, unpacked: ResponseBody, progress: ((Float, Float) -> Unit)?) {
        val folderName = packs.getFolderName()
        val tempFile = File(context.filesDir, "temp")
        tempFile.outputStream().use { outputStream ->
            val inputStream = unpacked.byteStream()
            val buffer = ByteArray(8192)

            var bytesRead: Int
            var totalBytesRead = 0L

            // read returns -1 at end of stream, which ends the loop.
            while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                outputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                // The total comes from contentLength, which OkHttp reports as -1 when the size is
                // unknown. In that case the second progress value is negative.
                progress?.invoke(totalBytesRead.toFloat(), unpacked.contentLength().toFloat())
            }
        }

        var folderFull = "${context.filesDir}${File.separator}$folderName"

        //remove old directory
        (File(folderFull)).takeIf { it.exists() }?.deleteRecursively()

        File(folderFull).takeIf { !it.exists() }?.mkdirs()

        val source = tempFile.path
        val destination = File(folderFull).path
        // The archive password is the SHA-1 hex digest of "FM-" followed by the version
        val digest = MessageDigest.getInstance("SHA-1").digest("FM-${version}".toByteArray(Charsets.UTF_8))
        var password = ""
        for (byte in digest) {
            // Each digest byte becomes two lowercase hex digits, with negative bytes printed as
            // unsigned, so -1 gives "ff". The 20 SHA-1 bytes give a 40-character password.
            password += String.format("%02x", byte)
        }
        try {
            ZipFile(source).apply {
                // The password is set only for encrypted archives; plain archives extract without
                // one.
                if (isEncrypted) setPassword(password.toCharArray())
                extractAll(destination)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The temp file is removed on failure too, then the exception is rethrown so the
            // download path reports failure.
            tempFile.delete()
            throw e
        }
        tempFile.delete()

        isUpToDate(context, packs)
    }

    /**
     * Calls callback with false when the config has no entry for this pack or the request fails.
     * It calls it with true after a successful unpack and saved version, or on 304 Not Modified.
     * Any other status gives false.
     */
    fun downloadElbeNia(packs: SoundPacks, context: Context, lastFetchTime: Long, callback: ((Boolean) -> Unit)?, progress: ((Float, Float) -> Unit)?) {
        val pref = PreferenceKeys.configExt
        val configExts: ArrayList<Ext> = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(pref.key, Gson().toJson(pref.defaultValue))?.let {
                try {
                    val type = TypeToken.getParameterized(ArrayList::class.java, Ext::class.java).type
                    Gson().fromJson<ArrayList<Ext>>(it, type)
                } catch (e: Exception) {
                    ArrayList()
                }
            } ?: ArrayList()

        val remoteElbeNia = configExts.firstOrNull { it.productId == packs.iapIdentifier }

        if (remoteElbeNia == null) {
            callback?.invoke(false)
            return
        }

        val builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(CarSessionHolder.httpClient)
        Environment.initialize()
        val retrofit = builder
            .baseUrl(context.getString(R.string.url_elbenia))
            .build()

        val client = retrofit.create(ConditionalFetchApi::class.java)

        // lastFetchTime becomes the conditional date header, which lets the server answer 304 when
        // nothing is newer.
        val ifModifiedSinceHeader = DateUtils.formatHttpDate(lastFetchTime)

        client.fetch(ifModifiedSinceHeader, remoteElbeNia.uri).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                AppLogger.reportException("[ElbeNia] Exception onFailure downloading elbenia: ${t.message}", t);
                callback?.invoke(false)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    CoroutineLauncher.launch(Dispatchers.IO) {
                        // Success is the Boolean returned by saveVersion, so the result stays
                        // false if the version cannot be saved even after unpacking.
                        val isSuccess = try {
                            val body = response.body()
                            if (body == null) {
                                false
                            } else {
                                unpackElbeNia(packs, context, remoteElbeNia.version, body, progress)
                                packs.saveVersion(context, remoteElbeNia.version)
                            }
                        } catch (e: Exception) {
                            // If the coroutine was cancelled, this rethrows the cancellation
                            // instead of reporting an error, and the callback below never runs.
                            coroutineContext.ensureActive()
                            AppLogger.reportException("[ElbeNia] Exception onResponse downloading elbenia: $e", e);
                            false
                        }

                        // Logging and the callback move to the main dispatcher, so callers can
                        // touch UI in the callback.
                        withContext(Dispatchers.Main) {
                            if (isSuccess) {
                                AppLogger.defaultLogger?.info("[ElbeNia] Successfully onResponse downloaded elbenia.")
                                try {
                                    CrashlyticsLogger.getInstance().log("[ElbeNia] Successfully onResponse downloaded elbenia.")
                                } catch (e: IllegalStateException) {
                                    AppLogger.logError("Exception logging to firebase crashlytics", e)
                                }
                            }
                            callback?.invoke(isSuccess) // Then after downloading all file invoke callback
                        }
                    }
                } else {
                    val statusCode = response.code()
                    // 304 counts as success because the content already on disk is treated as
                    // current.
                    if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        AppLogger.defaultLogger?.info("[ElbeNia] Not modified, already downloaded")
                        try {
                            CrashlyticsLogger.getInstance().log("[ElbeNia] Not modified, already downloaded")
                        } catch (e: IllegalStateException) {
                            AppLogger.logError("Exception logging to firebase crashlytics", e)
                        }
                        callback?.invoke(true)
                    } else {
                        val errorMessage = "[ElbeNia] already downloaded with response code: $statusCode"
                        AppLogger.defaultLogger?.info(errorMessage)
                        try {
                            CrashlyticsLogger.getInstance().log(errorMessage)
                        } catch (e: IllegalStateException) {
                            AppLogger.logError("Exception logging to firebase crashlytics", e)
                        }
                        callback?.invoke(false)
                    }
                }
            }
        })
    }

    /** A pack counts as downloaded when its folder under filesDir holds files; the default pack ships with the app. */
    fun isDownloaded(context: Context, packs: SoundPacks): Boolean {
        val folderName = packs.getFolderName() ?: return true
        // listFiles returns null when the folder does not exist, which counts as not downloaded.
        return File(context.filesDir, folderName).listFiles()?.isNotEmpty() == true
    }

    /**
     * Returns true for the DEFAULT pack. It returns false when the pack folder exists but lacks
     * info.json, or when the config has no entry for the pack. Otherwise it returns true only if
     * the config version equals the saved current version.
     */
    fun isUpToDate(context: Context, packs: SoundPacks): Boolean {
        if (packs == SoundPacks.DEFAULT) return true
        // info.json file missing from zip
        val path = "${context.filesDir}${File.separator}${packs.getFolderName()}"
        val directory = File(path)
        val files = directory.listFiles()
        // A missing folder makes files null, so this check is skipped and the result rests on the
        // version comparison alone.
        if (files?.none { it.name == "info.json" } == true) {
            AppLogger.reportException("[ElbeNia] Missing info.json file, not correctly downloaded", null)
            return false
        }

        val pref = PreferenceKeys.configExt
        val configExts: ArrayList<Ext> = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(pref.key, Gson().toJson(pref.defaultValue))?.let {
                try {
                    val type = TypeToken.getParameterized(ArrayList::class.java, Ext::class.java).type
                    Gson().fromJson<ArrayList<Ext>>(it, type)
                } catch (e: Exception) {
                    ArrayList()
                }
            } ?: ArrayList()

        // With no config entry there is no version to compare against, so the pack counts as
        // outdated.
        val remoteElbeNia = configExts.firstOrNull { it.productId == packs.iapIdentifier } ?: return false
        if (remoteElbeNia.version == packs.getCurrentVersion(context)) {
            AppLogger.defaultLogger?.info("[ElbeNia] Successfull downloaded")
            try {
                CrashlyticsLogger.getInstance().log("[ElbeNia] Successfull downloaded")
            } catch (e: IllegalStateException) {
                AppLogger.logError("Exception logging to firebase crashlytics", e)
            }
            return true
        }
        return false
    }
}
