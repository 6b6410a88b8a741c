/*
 * Scores Belgian progress as the number of visited province codes that match a ProvincesBE code,
 * out of the count of ProvincesBE values, and shows the achievement only once "BE" is in the
 * visited-country set; signed-out users score 0.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.enums.ProvincesBE
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "belgie-10"

object BelgiumAchievement : Achievement(TAG,
  R.string.belgium,
  R.string.belgium_desc,
  R.string.belgium_achievement_desc,
  R.drawable.ic_achievement_belgium) {

  override fun getAchievableScore(context: Context) = ProvincesBE.values().size

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0

    val visitedProvinces =
      AppPrefs.userVisitedProvinces.getStringSet(context)
    val belgianProvinces = ProvincesBE.values().map { it.code }

    var belgianScore = 0
    // Codes from other countries are skipped, so a set holding two Belgian codes and one Dutch
    // code gives 2.
    visitedProvinces.forEach {
      if (belgianProvinces.contains(it)) belgianScore++
    }
    return belgianScore
  }

  override fun isVisible(context: Context): Boolean {
    return AppPrefs.userVisitedCountries.getStringSet(context).contains("BE")
  }

}
