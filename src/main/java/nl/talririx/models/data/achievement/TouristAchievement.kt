/*
 * Scores a target of 3 as the number of entries in the stored visited-countries set; signed-out
 * users score 0.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "tourist-3"

object TouristAchievement : Achievement(TAG,
  R.string.tourist,
  R.string.tourist_desc,
  R.string.tourist_achievement_desc,
  R.drawable.ic_achievement_tourist) {

  override fun getAchievableScore(context: Context) = 3

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0
    // Each country code counts once because the store is a set, e.g. {NL, BE} gives 2 of 3.
    return AppPrefs.userVisitedCountries.getStringSet(context).size
  }

}
