/*
 * Scores a target of 1 with the stored userAvoidedSpeeding count, returning 0 for signed-out
 * users.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "boeteontwijker-1"

object FineAvoiderAchievement : Achievement(TAG,
  R.string.fine_avoider,
  R.string.fine_avoider_desc,
  R.string.fine_avoider_achievement_desc,
  R.drawable.ic_achievement_fine_avoider) {

  override fun getAchievableScore(context: Context) = 1

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0
    // The count is returned as stored and is not capped, so any value above 1 also meets the
    // target of 1.
    return AppPrefs.userAvoidedSpeeding.getInt(context)
  }

}
