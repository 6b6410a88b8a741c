/*
 * Scores a 10000 target from the stored userUfoKmDriven float, and hides the achievement until
 * that value is above zero.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "UFO-1"

object UFOAchievement : Achievement(TAG,
  R.string.ufo_pilot,
  R.string.ufo_pilot_desc,
  R.string.ufo_pilot_achievement_desc,
  R.drawable.ic_ufo_pilot_achievement) {

  override fun getAchievableScore(context: Context) = 10000

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0
    // The stored value is divided by 1000 and truncated, so 2500 becomes 2.
    return (AppPrefs.userUfoKmDriven.getFloat(context, null) / 1000).toInt()
  }

  /**
   * Reads the value with a 0f default, and it must be strictly positive for the achievement to
   * show.
   */
  override fun isVisible(context: Context): Boolean = AppPrefs.userUfoKmDriven.getFloat(context, 0f) > 0f

}
