/*
 * Scores a target of 50 with the stored userFinishedNavigation count; signed-out users score 0.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "navigator-50"

object NavigatorAchievement : Achievement(TAG,
  R.string.navigator,
  R.string.navigator_desc,
  R.string.navigator_achievement_desc,
  R.drawable.ic_achievement_navigator) {

  override fun getAchievableScore(context: Context) = 50

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0
    // The count is passed through as stored, so a count of 60 reports 60 against the target of 50.
    return AppPrefs.userFinishedNavigation.getInt(context)
  }

}
