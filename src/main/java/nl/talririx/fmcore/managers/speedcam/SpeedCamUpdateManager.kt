package nl.talririx.fmcore.managers.speedcam

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.coroutines.CoroutineLauncher.launch
import encoding.encode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import app.network.safeApiCall
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import app.singleton.SingletonHolder

class SpeedCamUpdateManager private constructor(val context: Context) {
    private val TAG = "[SpeedCamUpdateManager]"

    /**
     * Set to true on each start and to false by pauseUpdating or a 400 to 403 response; checked
     * only once per round.
     */
    private var isUpdatingResumed = true

    /**
     * Updates the speed cam database one revision at a time. First obtains a list of pending
     * revisions, then obtains and applies those revisions one at a time and afterwards checks
     * again, until no pending revisions remain, a revision fails or updating has been paused.
     */
    private suspend fun checkForNewSpeedCamRevisionsRecursive() {
        // Stop if updating has been paused
        if (!isUpdatingResumed) {
            return
        }

        // Create the api
        val speedCamUpdateApi = SpeedCamUpdateApi.create(context)

        // Revision of the database before this round of updates
        var latestRevision: Int? = null

        // latestRevision is assigned inside this block so that the log messages after it can read
        // it.
        val revisionsToProcess = withContext(Dispatchers.IO) {

            // Get the current revision
            latestRevision = SpeedCamRepository.getLatestDatabaseRevision(context = context)

            // Encode the request arguments
            val encodedCurrentRevisions = "getSpeedcamRevisions&versie=$latestRevision".encode()

            // Get the list of pending revisions, or null when the request failed
            when (val result = safeApiCall(0) {
                speedCamUpdateApi.getPendingUpdates(encodedCurrentRevisions!!)
            }) {

                // Response is successful
                is ResultWrapper.Success.ResponseWithData -> {
                    // Assign as variable to return from this scope
                    val updates = result.data.updates
                    // Log
                    AppLogger.logStub("$TAG Received response: ${result.data}")
                    updates
                }

                // Response is not successful
                else -> {
                    // Log error
                    AppLogger.logError("$TAG No speed cam update response: ${result.debugMessage()}", null)
                    // A null result and an empty list both end updating below, so a failed request
                    // logs the same message as an up-to-date database.
                    null
                }
            }
        }

        // If no revisions were added, the current revisions is up to date
        // or there was an error retrieving the response
        if (revisionsToProcess.isNullOrEmpty()) {
            val message = "$TAG Speed cam revisions are up to date [revision $latestRevision]."
            AppLogger.getLogger()?.info(message)
            // FirebaseCrashlytics.getInstance throws IllegalStateException when Firebase is not
            // initialised; logging must not stop the update.
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logException("Exception logging to firebase crashlytics", e)
            }
            return
        }
        val revisionSize = revisionsToProcess.size

        // Log that we will be updating
        val message = "$TAG Updating speed cam revisions [current revision: $latestRevision] [pending updates: $revisionSize]."
        AppLogger.getLogger()?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        // For each of the revisions we must download data from, we must download that data
        // and deserialize it as a revisions object.
        var revisionFailed = false
        revisionsToProcess.forEach { revision ->
            if (revisionFailed) return@forEach
            withContext(Dispatchers.IO) {

                // Create a safeApiCall and assign it to a result object
                when (val revisionResult = safeApiCall(0) { speedCamUpdateApi.getRevisionFromUrl(revision.link) }) {

                    // Response is successful
                    is ResultWrapper.Success.ResponseWithData -> {

                        // New speed cams
                        revisionResult.data.new?.forEach {
                            // Insert or update all new speed cams into the database
                            SpeedCamRepository.insertOrUpdateSpeedCam(context, it)
                        }

                        // Edited speed cams
                        revisionResult.data.edit?.forEach {
                            SpeedCamRepository.insertOrUpdateSpeedCam(context, it)
                        }

                        // Removed speed cams
                        revisionResult.data.removed?.let {
                            // Delete all speed cams from the database
                            SpeedCamRepository.removeSpeedCamsById(context, it)
                        }

                        // After all speed cams have been inserted, update the database version
                        SpeedCamRepository.setLatestDatabaseRevision(
                                context = context, revision = revision.version
                        )
                    }

                    // Response is not successful
                    is ResultWrapper.Error -> {
                        // Log the error
                        AppLogger.logError("$TAG Error while obtaining speed cam revision ${revision.version}: ${revisionResult.debugMessage()}", null)

                        // Codes 400 to 403 clear the flag. Any error skips the rest of this list
                        // and ends the round, so the revision is requested again on the next start.
                        revisionFailed = true
                        if (revisionResult.code in 400..403) {
                            // Stop updating on these client errors
                            isUpdatingResumed = false
                        }
                        // Leaves this revision's withContext block; forEach skips the remaining
                        // pending revisions in the list.
                        return@withContext
                    }

                    // Any other result
                    else -> {
                        // Non-error failure results are logged and the round ended without
                        // changing the flag.
                        revisionFailed = true
                        AppLogger.logError("$TAG Exception while obtaining speed cam revision ${revision.version}: ${revisionResult.debugMessage()}", null)
                        return@withContext
                    }

                } // End when statement

            } // End coroutine scope

        } // End for each revision loop

        // A failed revision ends updating until the next start
        if (revisionFailed) return

        // Check again for revisions that are still pending
        checkForNewSpeedCamRevisionsRecursive()
    }

    /**
     * Starts updating the speed cam database in the background, until no pending revisions
     * remain, a revision fails or updating has been paused.
     */
    fun startUpdatingSpeedCamsInBackground() {
        launch(Dispatchers.Default) {
            // Resume (reset) updating the speed cam revisions
            isUpdatingResumed = true

            // Check the revision in a recursive way
            checkForNewSpeedCamRevisionsRecursive()
        }
    }

    fun pauseUpdating(){
        isUpdatingResumed = false
    }

    companion object : SingletonHolder<SpeedCamUpdateManager>(::SpeedCamUpdateManager)

}
