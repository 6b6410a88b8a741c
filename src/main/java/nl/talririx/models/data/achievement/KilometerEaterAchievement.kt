/*
 * Scores a 10000 target from the stored userKilometersDriven float, giving 0 to signed-out users.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "kilometervreter-10"

object KilometerEaterAchievement : Achievement(TAG,
  R.string.kilometer_eater,
  R.string.kilometer_eater_desc,
  R.string.kilometer_eater_achiement_desc,
  R.drawable.ic_achievement_10k) {

  override fun getAchievableScore(context: Context) = 10000

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0
    // Divides the stored value by 1000 and truncates toward zero, e.g. 12345.6 becomes 12 and
    // 999.9 becomes 0.
    return (AppPrefs.userKilometersDriven.getFloat(context, null) / 1000).toInt()
  }

}
