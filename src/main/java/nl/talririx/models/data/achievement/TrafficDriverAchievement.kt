/*
 * Scores a target of 1 with the stored userTimesInTraffic count, giving 0 to signed-out users.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "filerijder-1"

object TrafficDriverAchievement : Achievement(TAG,
  R.string.traffic_driver,
  R.string.traffic_driver_desc,
  R.string.traffic_driver_achievement_desc,
  R.drawable.ic_achievement_traffic_driver) {

  override fun getAchievableScore(context: Context) = 1

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0
    // Any count of 1 or more meets the target; the raw count is returned, so a count of 4 reports
    // 4.
    return AppPrefs.userTimesInTraffic.getInt(context)
  }

}
