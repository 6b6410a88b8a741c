/*
 * Scores Dutch progress as the number of visited province codes that match a ProvincesNL code, out
 * of the count of ProvincesNL values, and shows the achievement only once "NL" is in the
 * visited-country set; signed-out users score 0.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.enums.ProvincesNL
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "nederland-12"

object NetherlandsAchievement : Achievement(TAG,
  R.string.netherland,
  R.string.netherland_desc,
  R.string.netherland_achievement_desc,
  R.drawable.ic_achievement_netherlands) {

  override fun getAchievableScore(context: Context) = ProvincesNL.values().size

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0

    val visitedProvinces =
      AppPrefs.userVisitedProvinces.getStringSet(context)
    val netherdandsProvinces = ProvincesNL.values().map { it.code }

    var netherdandsScore = 0
    // Because the visited codes form a set, each matching province counts once and codes of other
    // countries add nothing, e.g. three Dutch codes plus one Belgian code give 3.
    visitedProvinces.forEach {
      if (netherdandsProvinces.contains(it)) netherdandsScore++
    }
    return netherdandsScore
  }

  override fun isVisible(context: Context): Boolean {
    return AppPrefs.userVisitedCountries.getStringSet(context).contains("NL")
  }

}
