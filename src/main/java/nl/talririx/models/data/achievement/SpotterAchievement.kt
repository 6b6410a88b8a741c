/*
 * Scores a target of 25 with the stored userTimesSpotted count, returning 0 for signed-out users.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "opletter-25"

object SpotterAchievement : Achievement(TAG,
  R.string.spotter,
  R.string.spotter_desc,
  R.string.spotter_achievement_desc,
  R.drawable.ic_achievement_spotter) {

  override fun getAchievableScore(context: Context) = 25

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0
    // The count is returned without a cap, so a count of 30 reports 30 against the target of 25.
    return AppPrefs.userTimesSpotted.getInt(context)
  }

}
