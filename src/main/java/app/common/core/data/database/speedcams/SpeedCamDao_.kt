package app.common.core.data.database.speedcams

import android.content.Context
import app.database.SpeedCamDbHelper

/**
 * The speed-camera database of [context]: the asset copy (speedcams_db) is put in place first when
 * it is missing or its version changed.
 */
class SpeedCamDao_(context: Context) : SpeedCamDao(SpeedCamDbHelper(context)) {
    init {
        val helper = databaseHelper as SpeedCamDbHelper
        if (helper.isUpgradeNeeded) {
            helper.copyAssetDatabase()
        }
    }
}
