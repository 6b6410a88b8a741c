/*
 * Keeps a local copy of LBA records up to date and picks one for an end-of-trip notification. Once
 * started, a single-thread scheduler calls updateLBAs at once and then every 60 minutes. Each run
 * downloads data on the IO dispatcher, writes it to lba.json, parses the file again, caches the
 * list in lastUpdatedLBAs and sends it on LBABus. getLBAForNotification filters the passed LBAs,
 * asks a check endpoint which one qualifies, and looks up the returned id in that cache. Before
 * the first update finishes, the cache is empty, so no LBA is found.
 */
package nl.talririx.lba.service

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.EntryPointAccessors
import app.core.DateUtils
import app.service2.BackgroundService as MicreServiceBase
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.logError
import logging.logInfo
import logging.logger
import app.singleton.SingletonHolder
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.lba.api.LBACheckApiService
import nl.talririx.lba.api.LBADataApiService
import nl.talririx.models.data.lba.api.LBACheckPayload
import nl.talririx.models.data.lba.api.LBACheckResponse
import nl.talririx.lba.bus.LBABus
import nl.talririx.lba.config.LBAConfig
import nl.talririx.lba.di.LBAEntryPoints
import nl.talririx.lba.extension.isEndOfTripValid
import nl.talririx.lba.extension.hasEnoughTimePassed
import nl.talririx.lba.model.LBA
import nl.talririx.lba.model.PassedLBA
import nl.talririx.lba.preference.LBA_LAST_DOWNLOAD_DATE
import nl.talririx.lba.repository.LBAImageRepository
import nl.talririx.lba.util.LBAPassedTypes
import storage.writeFile

private const val UPDATE_INTERVAL_MINUTES = 60L
private const val MAJOR_LBA_VERSION = 2
/**
 * Stored in the app's private files; updateLBAs writes it and getLBAListFromStorage reads it.
 */
private const val LBA_FILE_NAME = "lba.json"

/**
 * The constructor is private, so instances come only from the companion SingletonHolder.
 */
class LBADataService private constructor(val context: Context) : MicreServiceBase() {

  /**
   * The config is read once, at construction, through a Hilt entry point because this class is
   * built by hand rather than injected.
   */
  private val lbaConfig: LBAConfig =
    EntryPointAccessors.fromApplication(context, LBAEntryPoints::class.java).lbaConfig()

  val lbaDataApiService by lazy {
    LBADataApiService.create(lbaConfig.lbaDataUrl)
  }

  /** A new LBA data API client for the configured data URL (the lazy above builds the same). */
  fun createDataSource() = LBADataApiService.create(lbaConfig.lbaDataUrl)

  private val lbaImageRepository by lazy {
    LBAImageRepository.getInstance(context)
  }

  /**
   * Assigned only in onStart; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var scheduledExecutorService: ScheduledExecutorService
  /**
   * Volatile so that callers of getLBAForNotification on other threads see the list that
   * updateLBAs swaps in.
   */
  @Volatile
  private var lastUpdatedLBAs = listOf<LBA>()

  /**
   * Any failure, such as a missing file before the first download or unparsable JSON, gives an
   * empty list, and the image prefetch and geometry linking then do nothing.
   */
  private fun getLBAListFromStorage(): List<LBA> {
    return try {
      val lbaJson = BufferedReader(
        InputStreamReader(context.openFileInput(LBA_FILE_NAME), StandardCharsets.UTF_8)
      ).use {
        it.readText()
      }
      LBADataApiService.parseLBAJson(lbaJson, MAJOR_LBA_VERSION)
    } catch (ex: Exception) {
      logging2.AppLogger.warn("[LBA] Exception while reading data to object: $ex")
      listOf<LBA>()
    }.also {
      // Link the geometries of the lba's retrieved from storage back to their lba
      lbaImageRepository.preDownloadImagesForLBAs(it)
      for (lba in it) {
        lba.updateGeometry()
      }
    }
  }

  private fun updateLBAs() {
    // Each run gets a new scope that the scheduler does not own, so shutdownNow in onStop does not
    // cancel a download that is already running.
    CoroutineScope(Dispatchers.IO).launch {
      val result = safeApiCall(0) {
        lbaDataApiService.getLBAData(DateUtils.formatHttpDate(LBA_LAST_DOWNLOAD_DATE.get(context)))
      }

      logInfo("[LBA] getLBAData: ${result.debugMessage()}")
      if (result is ResultWrapper.Success.ResponseWithData) {
        runCatching {
          // The download date moves forward only after the write succeeds, so a failed write asks
          // for the same data on the next run.
          result.data.use { context.writeFile(it.byteStream(), LBA_FILE_NAME) }
          LBA_LAST_DOWNLOAD_DATE.put(context, System.currentTimeMillis())
        }.onFailure {
          logError("[LBA] Couldn't write LBA's to storage")
        }
      } else {
        logError("[LBA] Invalid response code, data remains unchanged: ${result.getResultCode()}")
      }

      // Parsed again even when the download failed, so the cache and the bus always match the
      // file's current contents.
      val freshLBAList = getLBAListFromStorage()
      // The cache assignment and the bus send are done under one lock, so runs that overlap
      // publish in the same order they set the cache.
      synchronized(this) {
        lastUpdatedLBAs = freshLBAList
        LBABus.busLBAUpdated.send(freshLBAList)
      }
    }
  }

  suspend fun getLBAForNotification(passedLBAs: List<PassedLBA>): LBA? {
    val validPassedLBAs = passedLBAs.filter {
      with(it.lba) {
        isEndOfTripValid() && hasEnoughTimePassed()
      }
    }

    if (validPassedLBAs.isEmpty()) {
      val msg = "[LBA] [VERIFY] No LBA's valid for end-of-trip notification."
      logger()?.info(msg)
      try {
        FirebaseCrashlytics.getInstance().log(msg)
      } catch (e: IllegalStateException) {
        logError("Exception logging to firebase crashlytics")
      }
      return null
    }

    // With no advertising id, the method returns null without calling the check endpoint.
    val advertisingId = lbaConfig.advertisingId ?: return null

    val payload = LBACheckPayload(validPassedLBAs, advertisingId)
    val apiService = LBACheckApiService.create(lbaConfig.lbaCheckUrl)

    with(with(LBACheckApiService) { apiService.checkLBAValidForNotification(payload) } as ResultWrapper<LBACheckResponse>) {
      if (this is ResultWrapper.Success.ResponseWithData) {
        // If the response id converts to 42, the cached LBA with id 42 is returned, or null if it
        // is absent; a null response id skips logging and reaches the final return null.
        data.id?.let {
          val matchingLBA = lastUpdatedLBAs
            .firstOrNull { lbaFromCache -> lbaFromCache.id == it.toInt() }

          matchingLBA?.run {
            val msg = "[LBA] [VERIFY] Found LBA to notify for with id $id"
            logger()?.info(msg)
            try {
              FirebaseCrashlytics.getInstance().log(msg)
            } catch (e: IllegalStateException) {
              logError("Exception logging to firebase crashlytics")
            }
          }
          return matchingLBA
        }
      } else {
        val msg = "[LBA] [VERIFY] Couldn't find an LBA to notify for"
        logger()?.info(msg)
        try {
          FirebaseCrashlytics.getInstance().log(msg)
        } catch (e: IllegalStateException) {
          logError("Exception logging to firebase crashlytics")
        }
      }
    }

    return null
  }

  /**
   * Clears the passed types for this trip, then schedules the first update with zero delay.
   */
  override fun onStart() {
    if (!isStarted) {
      LBAPassedTypes.passedTypesThisTrip.clear()
      scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
      scheduledExecutorService.scheduleAtFixedRate(
        { updateLBAs() },
        0L,
        UPDATE_INTERVAL_MINUTES,
        TimeUnit.MINUTES
      )
    }
  }

  override fun onStop() {
    if (isStarted) {
      scheduledExecutorService.shutdownNow()
    }
  }

  override fun getName(): String = "LBADataService"

  companion object : SingletonHolder<LBADataService>(::LBADataService) {

    val DEBUG_MODE: Boolean = false

    /**
     * Sets each geometry's back-reference to its owning LBA, which parsing from storage does not
     * set.
     */
    private fun LBA.updateGeometry() {
      for (lbaGeometry in geometry) {
        lbaGeometry.lba = this
      }
    }
  }
}
