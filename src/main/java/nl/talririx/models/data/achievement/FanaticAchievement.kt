/*
 * Scores a target of 31 from two stored counters, the best value and the current one; signed-out
 * users score 0.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "fanatiekeling-31"

object FanaticAchievement : Achievement(TAG,
  R.string.fanatic,
  R.string.fanatic_desc,
  R.string.fanatic_achievement_desc,
  R.drawable.ic_achievement_fanatic) {

  override fun getAchievableScore(context: Context) = 31

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0
    val top = AppPrefs.userUsedAppConsecutivelyTop.getInt(context)
    val current = AppPrefs.userUsedAppConsecutivelyCurrent.getInt(context)
    // Once the best value reaches 31 it is returned, so the target stays met; below that the
    // current value is shown, e.g. top 20 and current 5 give 5, while top 40 and current 3 give
    // 40.
    return if (top >= getAchievableScore(context)) top else current
  }

}
