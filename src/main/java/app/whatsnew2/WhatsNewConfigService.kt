/*
 * Downloads the what's-new config in a background coroutine, stores it in preferences and caches
 * its images. onExecute forces a full download when the store's version differs from the version
 * saved in preferences. getConfig sends the last check time, or 0 when forced, as an HTTP date. On
 * a response with data, saveItems records the new version and check time, rewrites the stored JSON
 * only if it changed, and caches the images. savedVersion and lastCheckTime mirror preference
 * values read at construction and are updated together with them.
 */
package app.whatsnew2

import android.content.Context
import androidx.preference.PreferenceManager
import app.core.DateUtils
import dagger.hilt.android.EntryPointAccessors
import app.network.safeApiCall
import app.service2.BaseTask
import app.singleton.SingletonHolder
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.whatsnew.models.WhatsNewItem
import whatsnew.api.WhatsNewApi
import whatsnew.api.WhatsNewDependencies
import whatsnew.api.WhatsNewStore
import whatsnew2.WhatsNewImageCache
import whatsnew.WhatsNewPrefs

class WhatsNewConfigService(private val context: Context) : BaseTask() {

    companion object : SingletonHolder<WhatsNewConfigService>(::WhatsNewConfigService) {
        val creator get() = this
    }

    override fun getName() = "WhatsNewConfigService"

    /**
     * Resolved through the Hilt entry point at construction; its version is what savedVersion is
     * compared against.
     */
    val configStore: WhatsNewStore =
        EntryPointAccessors.fromApplication(context, WhatsNewDependencies::class.java).whatsNewStore()

    /**
     * Lazy, so the API and its user type are resolved only on the first fetch.
     */
    private val configApi by lazy {
        WhatsNewApi(
            context = context,
            userType = EntryPointAccessors.fromApplication(context, WhatsNewDependencies::class.java).getUserType()
        )
    }

    /**
     * Read from preferences when the instance is created and kept in step with them by saveItems.
     */
    private var savedVersion: Int = WhatsNewPrefs.savedVersionPref[context]

    private var lastCheckTime: Long = WhatsNewPrefs.lastCheckPref[context]

    private val downloader by lazy { WhatsNewImageCache(context) }

    override fun onExecute() {
        CoroutineScope(Dispatchers.IO).launch {
            // The launch returns at once, so completion is reported only through finish from
            // getConfig or saveItems.
            getConfig(forceDownload = configStore.getVersion() != savedVersion)
        }
    }

    @Suppress("DEPRECATION")
    private suspend fun getConfig(forceDownload:Boolean) {
        val message = when {
            forceDownload -> "WhatsNewConfigService Forcing config download because of app update"
            else -> "WhatsNewConfigService Checking if config file should be downloaded"
        }
        AppLogger.log(message)

        val result = safeApiCall(0) {
            // When forced, the date comes from 0L, the epoch; otherwise it is the time of the last
            // successful save.
            configApi.fetchConfig(DateUtils.formatHttpDate(if (forceDownload) 0L else lastCheckTime))
        }
        // Only ResponseWithData is saved; every other result, including other Success kinds, ends
        // with finish(false).
        when(result) {
            is ResultWrapper.Success.ResponseWithData -> {
                val success = "WhatsNewConfigService getConfig ResponseWithData: ${result.debugMessage()}}"
                AppLogger.log(success)
                saveItems(result.data)
            }
            else -> {
                AppLogger.log("WhatsNewConfigService Config file download failed or not needed with code: [${result.getResultCode()}]")
                AppLogger.log("WhatsNewConfigService Config file download failed or not needed with message: ${result.debugMessage()}}")
                finish(false)
            }
        }
    }

    /**
     * Version and check time advance before the config comparison, so they are updated even when
     * the items match the stored config.
     */
    private suspend fun saveItems(items: Array<WhatsNewItem>) {

        // As soon as we receive a new response we will always overwrite the savedVersion and lastcheckTime

        val version = configStore.getVersion()
        if (savedVersion != version) {
            savedVersion = version
            WhatsNewPrefs.savedVersionPref.put(version, context)
        }

        val timeOfDownload = System.currentTimeMillis()
        if (lastCheckTime != timeOfDownload) {
            lastCheckTime = timeOfDownload
            WhatsNewPrefs.lastCheckPref.put(context, timeOfDownload)
        }

        // Gson turns this list into the JSON array string that is compared with, and possibly
        // stored in, configPref.
        val configItems = ArrayList<WhatsNewItem>()
        for (i in items) configItems.add(i)

        // Only writes the config when it differs from the stored one
        val configPref = WhatsNewPrefs.configPref
        // A missing entry is read as the JSON of configPref.defaultValue, so if the download
        // serializes to that same string nothing is written and the log ends in false.
        val saved = "WhatsNewConfigService Config successfully saved: " +
            if (PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(configPref.key, Gson().toJson(configPref.defaultValue)) != Gson().toJson(configItems)
            ) configPref.put(context, Gson().toJson(configItems)) else false

        AppLogger.log(saved)

        // Images are cached for all received items even when the stored config was left unchanged.
        downloader.cacheImages(items)
        finish(true)
    }
}
