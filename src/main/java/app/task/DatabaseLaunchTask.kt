/*
 * Prepares bundled databases at startup: each of three helpers gets its asset database copied when
 * an upgrade is needed, then old speed-camera ratings are purged, completion is reported, and
 * background speed-camera updates start. The companion builds the singleton holder from the
 * constructor.
 */
package app.task

import android.annotation.SuppressLint
import android.content.Context
import app.data.managers.RatedReportStore
import app.dao.RatedReportDatabaseProvider
import app.database.AlertCodeDbHelper
import app.database.BaseDbHelper
import app.database.BelgiumRoadDataStore
import app.database.RoadDbHelper
import app.service2.BaseTask as ExecutableTask
import app.singleton.SingletonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.managers.speedcam.SpeedCamUpdateManager

class DatabaseLaunchTask(context: Context) : ExecutableTask() {
    companion object : SingletonHolder<DatabaseLaunchTask>(::DatabaseLaunchTask) {

        private fun copyDatabase(task: DatabaseLaunchTask, db: BaseDbHelper) {
            try {
                if (db.isUpgradeNeeded) {
                    db.copyAssetDatabase()
                    AppLogger.logStub("Copying database for db helper: ${db.javaClass.simpleName}")
                }
            } catch (e: Exception) {
                AppLogger.logError(AppLogger.defaultTag(), "Exception while copying db: $e", e)
            }
        }
    }

    private val primaryDatabase = RoadDbHelper(context)
    private val secondaryDatabase = BelgiumRoadDataStore(context)
    private val tertiaryDatabase = AlertCodeDbHelper(context)
    private val speedCamUpdateManager = SpeedCamUpdateManager.getInstance(context)
    private val speedCamSource = RatedReportStore(RatedReportDatabaseProvider.getDatabase(context))

    override fun getName(): String = "DatabaseLaunchTask"

    @SuppressLint("StaticFieldLeak")
    override fun onExecute() {
        // runBlocking holds the calling thread until every step, including the update start after
        // finish, has run.
        runBlocking(Dispatchers.IO) {
            copyDatabase(this@DatabaseLaunchTask, primaryDatabase)
            copyDatabase(this@DatabaseLaunchTask, secondaryDatabase)
            copyDatabase(this@DatabaseLaunchTask, tertiaryDatabase)
            speedCamSource.purgeOldRatings()
            // finish runs on Main and before the speed-camera update call, so completion is
            // reported before that call is made.
            withContext(Dispatchers.Main) {
                finish(true)
            }
            speedCamUpdateManager.startUpdatingSpeedCamsInBackground()
        }
    }
}
